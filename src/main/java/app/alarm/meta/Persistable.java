package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Persistable
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Trackable
@marker.MetaMarker
public @interface Persistable {
}
