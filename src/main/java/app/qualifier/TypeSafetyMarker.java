package app.qualifier;

import java.lang.annotation.Documented;

/** Marks a qualifier that concerns type safety. */
@Documented
public @interface TypeSafetyMarker {
}
