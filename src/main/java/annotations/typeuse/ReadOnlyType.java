/*
 * Runtime-retained, documented annotation for type uses and type parameters. It is flagged with
 * ExperimentalApi and, unlike its sibling annotations, is not declared a type qualifier.
 */
package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.ExperimentalApi;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ExperimentalApi
public @interface ReadOnlyType {
}
