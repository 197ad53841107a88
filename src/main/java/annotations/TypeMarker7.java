package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.androidannotations.api.b_2;

/**
 * Type-level, also meta-annotated with b_2; absent from runtime reflection.
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
@b_2
public @interface TypeMarker7
{
}
