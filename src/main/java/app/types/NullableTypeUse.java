/*
 * Annotation with no elements for type uses and type parameters, retained at runtime, and carrying
 * the TypeQualifierDefault and TypeQualifier meta-annotations from app.qualifier.
 */
package app.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.qualifier.TypeQualifier;
import app.qualifier.TypeQualifierDefault;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@TypeQualifierDefault
@TypeQualifier
public @interface NullableTypeUse {
}
