package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Documentation marker (PtzZoomListener). */
@Retention(RetentionPolicy.CLASS)
public @interface PtzZoomListener {
}
