package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.androidannotations.api.KotlinOpen;

/**
 * Type-level, carries KotlinOpen; CLASS retention hides it at runtime.
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
@KotlinOpen
public @interface TypeMarker9
{
}
