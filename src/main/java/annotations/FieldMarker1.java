/*
 * Field-only marker annotation, kept in class files but not visible to runtime reflection.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.FIELD})
public @interface FieldMarker1
{
}
