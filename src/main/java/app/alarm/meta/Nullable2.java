package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nullable2
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@marker.MetaTarget
public @interface Nullable2 {
}
