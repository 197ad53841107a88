package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field holding a view of the screen. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface ViewField {
}
