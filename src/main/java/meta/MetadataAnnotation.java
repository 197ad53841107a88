package meta;

import java.lang.annotation.Documented;

/** Marks a type that carries compiler metadata. */
@Documented
public @interface MetadataAnnotation {
}
