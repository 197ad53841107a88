package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retryable
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nullable2
@marker.MetaMarker
public @interface Retryable {
}
