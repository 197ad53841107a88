package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Observable
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nullable2
@marker.MetaMarker
public @interface Observable {
}
