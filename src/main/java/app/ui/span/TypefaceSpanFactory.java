/*
 * Builds a TypefaceSpan from a Typeface object instead of from a font family name.
 */
package app.ui.span;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public abstract class TypefaceSpanFactory {

	public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
		return new TypefaceSpan(typeface);
	}
}
