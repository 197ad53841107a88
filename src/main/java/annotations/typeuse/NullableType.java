/*
 * Runtime-retained type-qualifier annotation for type uses and type parameters. It is documented
 * and also carries the TypeQualifierDefault2 meta-annotation.
 */
package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.TypeQualifier;
import qualifiers.TypeQualifierDefault2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifier
@TypeQualifierDefault2
public @interface NullableType {}
