package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Type-only marker; CLASS retention. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface MarkedType {
}
