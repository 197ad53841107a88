package app.alarm.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Validatable
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Exportable
@marker.MetaMarker
public @interface Validatable {
}
