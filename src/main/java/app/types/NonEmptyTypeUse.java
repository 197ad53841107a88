/*
 * Annotation with no elements for type uses and type parameters, readable by reflection at
 * runtime, and tagged with the ExperimentalApi and TypeQualifierDefault meta-annotations.
 */
package app.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.qualifier.ExperimentalApi;
import app.qualifier.TypeQualifierDefault;

@ExperimentalApi
@Retention(RetentionPolicy.RUNTIME)
@TypeQualifierDefault
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonEmptyTypeUse {
}
