// Stand-in for an R8-renamed nullness annotation (yl.q_2, "not null") used on ad SDK and app parameters.
package yl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface q_2 {
}
