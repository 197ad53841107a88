package anim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field holding an animation loaded for the screen. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface InjectAnimation {
}
