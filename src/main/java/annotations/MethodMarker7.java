/*
 * Method-only marker, kept in class files but hidden from runtime reflection, that nests
 * ParameterMarker1, a parameter-only marker with the same retention.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.METHOD})
public @interface MethodMarker7
{
    @Retention(value = RetentionPolicy.CLASS)
    @Target(value = {ElementType.PARAMETER})
    public @interface ParameterMarker1
    {
    }

}
