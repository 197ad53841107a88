package markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an activity class. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ActivityMarker {
}
