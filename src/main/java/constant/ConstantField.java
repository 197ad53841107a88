package constant;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a compile-time constant field. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface ConstantField {
}
