/*
 * Method-only marker annotation, stored in class files but hidden from runtime reflection at all.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.METHOD})
public @interface MethodMarker16
{
}
