package app.qualifier;

import java.lang.annotation.Documented;

/** Marks a qualifier that concerns nullness. */
@Documented
public @interface NullabilityQualifier {
}
