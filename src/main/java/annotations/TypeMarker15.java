package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.androidannotations.api.b_2;

/**
 * Type-level with b_2 meta-annotation; invisible to runtime reflection.
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
@b_2
public @interface TypeMarker15
{
}
