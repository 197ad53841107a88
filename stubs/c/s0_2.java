// Stand-in for an R8-renamed API-level marker annotation (c.s0_2) on the OMID WebViewClient wrapper.
package c;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface s0_2 {
}
