package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Cacheable
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Trackable
@marker.MetaMarker
public @interface Cacheable {
}
