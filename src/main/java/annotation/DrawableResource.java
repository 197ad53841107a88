package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Documentation marker (DrawableResource). */
@Retention(RetentionPolicy.CLASS)
public @interface DrawableResource {
}
