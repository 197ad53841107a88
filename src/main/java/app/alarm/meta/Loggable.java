package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Loggable
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@marker.MetaTarget
public @interface Loggable {
}
