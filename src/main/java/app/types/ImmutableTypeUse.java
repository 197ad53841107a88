/*
 * Annotation with no elements for type uses and type parameters, retained at runtime so reflection
 * can read it, and carrying the TypeQualifier, NullabilityQualifier, TypeSafetyMarker and
 * TypeQualifierDefault2 meta-annotations.
 */
package app.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.qualifier.NullabilityQualifier;
import app.qualifier.TypeQualifier;
import app.qualifier.TypeSafetyMarker;
import app.qualifier.TypeQualifierDefault2;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@TypeQualifier
@NullabilityQualifier
@TypeSafetyMarker
@TypeQualifierDefault2
public @interface ImmutableTypeUse {
}
