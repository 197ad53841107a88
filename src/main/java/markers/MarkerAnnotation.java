package markers;

import java.lang.annotation.Documented;

/** Marks a marker interface. */
@Documented
public @interface MarkerAnnotation {
}
