// Stand-in for an AndroidAnnotations API meta-annotation (R8 name b_2; the library is not part
// of this build). It marks annotation types and carries no values.
package org.androidannotations.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface b_2 {
}
