/*
 * Annotation with no elements for type uses, discarded after compilation, and itself carrying the
 * ContainerAnnotation and RepeatableMarker meta-annotations.
 */
package app.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotation.ContainerAnnotation;
import app.annotation.RepeatableMarker;

@ContainerAnnotation
@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.SOURCE)
@RepeatableMarker
public @interface RawParcelValue {

}
