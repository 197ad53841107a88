package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Throttled
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Routable
@marker.MetaMarker
public @interface Throttled {
}
