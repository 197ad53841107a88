package app.qualifier;

import java.lang.annotation.Documented;

/** Marks an API that may still change. */
@Documented
public @interface ExperimentalApi {
}
