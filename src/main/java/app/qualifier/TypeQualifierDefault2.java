package app.qualifier;

import java.lang.annotation.Documented;

/** Marks an annotation that applies its qualifiers by default. */
@Documented
public @interface TypeQualifierDefault2 {
}
