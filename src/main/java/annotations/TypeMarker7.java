package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.androidannotations.api.KotlinOpen;

/**
 * Type-level, also meta-annotated with KotlinOpen; absent from runtime reflection.
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
@KotlinOpen
public @interface TypeMarker7
{
}
