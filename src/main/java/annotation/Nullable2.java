package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Documentation marker (Nullable2). */
@Retention(RetentionPolicy.CLASS)
public @interface Nullable2 {
}
