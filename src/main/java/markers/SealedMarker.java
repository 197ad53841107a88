package markers;

import java.lang.annotation.Documented;

/** Marks a marker interface whose implementations are fixed. */
@Documented
public @interface SealedMarker {
}
