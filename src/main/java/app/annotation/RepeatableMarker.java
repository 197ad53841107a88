package app.annotation;

import java.lang.annotation.Documented;

/** Marks an annotation that may be repeated. */
@Documented
public @interface RepeatableMarker {
}
