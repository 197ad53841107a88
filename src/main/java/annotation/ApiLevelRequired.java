package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that needs a newer Android API level. */
@Retention(RetentionPolicy.CLASS)
public @interface ApiLevelRequired {
}
