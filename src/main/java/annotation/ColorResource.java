package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Documentation marker (ColorResource). */
@Retention(RetentionPolicy.CLASS)
public @interface ColorResource {
}
