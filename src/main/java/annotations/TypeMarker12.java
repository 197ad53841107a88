package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.androidannotations.api.b_2;

/**
 * Type-level, carries b_2; kept in class files, not runtime.
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
@b_2
public @interface TypeMarker12
{
}
