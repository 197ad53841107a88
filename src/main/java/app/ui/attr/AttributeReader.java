/*
 * Static helpers for reading attributes from drawable or colour XML. Each get…Attr method first
 * asks the XmlPullParser whether the raw attribute is present in the android namespace; if it is
 * absent, the method returns the given default (or null) without touching the TypedArray. Present
 * values are read from the TypedArray at the styleable index. The colour-list and complex-colour
 * readers accept a direct colour value or load a resource by id. obtainStyledAttributes uses
 * theme-aware resolution when a theme is given.
 */
package app.ui.attr;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public abstract class AttributeReader {

	public static boolean getBooleanAttr(TypedArray a, XmlPullParser parser, String attr, int styleable, boolean defaultValue) {
		if (!hasAttribute(parser, attr)) return defaultValue;
		return a.getBoolean(styleable, defaultValue);
	}

	public static int getColorAttr(TypedArray a, XmlPullParser parser, String attr, int styleable, int defaultValue) {
		if (!hasAttribute(parser, attr)) return defaultValue;
		return a.getColor(styleable, defaultValue);
	}

	public static ColorStateList getColorStateListAttr(TypedArray a, XmlPullParser parser, Resources.Theme theme, String attr, int styleable) {
		if (!hasAttribute(parser, attr)) return null;
		TypedValue value = new TypedValue();
		a.getValue(styleable, value);
		// A value still typed as an attribute reference was not resolved by a theme, so it is
		// rejected with an exception instead of being read.
		if (value.type == TypedValue.TYPE_ATTRIBUTE) {
			throw new UnsupportedOperationException("Failed to resolve attribute at index " + styleable + ": " + value);
		}
		// Any colour-int value type becomes a single-colour list; any other value has its resource
		// id passed with the theme to ColorStateListLoader.load.
		if ((value.type >= TypedValue.TYPE_FIRST_COLOR_INT) && (value.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
			return toColorStateList(value);
		}
		return ColorStateListLoader.load(a.getResources(), a.getResourceId(styleable, 0), theme);
	}

	public static ColorStateList toColorStateList(TypedValue value) {
		return ColorStateList.valueOf(value.data);
	}

	public static ComplexColor getComplexAttr(TypedArray a, XmlPullParser parser, Resources.Theme theme, String attr, int styleable, int defaultValue) {
		if (!hasAttribute(parser, attr)) return ComplexColor.fromColor(defaultValue);

		final TypedValue value = new TypedValue();
		a.getValue(styleable, value);

		if ((value.type >= TypedValue.TYPE_FIRST_COLOR_INT) && (value.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
			return ComplexColor.fromColor(value.data);
		} else {
			// If ComplexColor.load returns null, the default colour is used, the same as when the
			// attribute is absent.
			ComplexColor complex = ComplexColor.load(a.getResources(), a.getResourceId(styleable, 0), theme);
			if (complex != null) return complex;
		}

		return ComplexColor.fromColor(defaultValue);
	}

	public static float getFloatAttr(TypedArray a, XmlPullParser parser, String attr, int styleable, float defaultValue) {
		if (!hasAttribute(parser, attr)) return defaultValue;
		return a.getFloat(styleable, defaultValue);
	}

	public static int getIntAttr(TypedArray a, XmlPullParser parser, String attr, int styleable, int defaultValue) {
		if (!hasAttribute(parser, attr)) return defaultValue;
		return a.getInt(styleable, defaultValue);
	}

	public static int getResourceIdAttr(TypedArray a, XmlPullParser parser, String attr, int styleable, int defaultValue) {
		if (!hasAttribute(parser, attr)) return defaultValue;
		return a.getResourceId(styleable, defaultValue);
	}

	public static String getStringAttr(TypedArray a, XmlPullParser parser, String attr, int styleable) {
		if (!hasAttribute(parser, attr)) return null;
		return a.getString(styleable);
	}

	public static boolean hasAttribute(XmlPullParser parser, String attr) {
		// Only the android namespace is checked, so attributes in any other namespace count as
		// absent.
		return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attr) != null;
	}

	public static TypedArray obtainStyledAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
		// Without a theme, obtainAttributes reads values as written. With one,
		// theme.obtainStyledAttributes can resolve attribute references, which
		// getColorStateListAttr would otherwise reject.
		if (theme == null) {
			return res.obtainAttributes(set, attrs);
		} else {
			return theme.obtainStyledAttributes(set, attrs, 0, 0);
		}
	}
}
