package annotations;

import java.lang.annotation.Documented;

/** Marks an annotation that contains others. */
@Documented
public @interface ContainerAnnotation {
}
