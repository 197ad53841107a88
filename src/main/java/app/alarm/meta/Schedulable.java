package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Schedulable
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Trackable
@marker.MetaScope
public @interface Schedulable {
}
