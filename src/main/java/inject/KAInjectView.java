package inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field holding a view found in the screen's layout. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface KAInjectView {
}
