package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Syncable
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Persistable
@marker.MetaScope
public @interface Syncable {
}
