package app.qualifier;

import java.lang.annotation.Documented;

/** Marks an annotation as a type qualifier. */
@Documented
public @interface TypeQualifier {
}
