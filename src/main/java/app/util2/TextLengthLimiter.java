/*
 * Singleton helper that caps an EditText's length.
 */
package app.util2;

import android.text.InputFilter;
import android.widget.EditText;

public final class TextLengthLimiter {

    public static final TextLengthLimiter instance = new TextLengthLimiter();

    public final void limitLength(EditText editText, int length) {
        if (editText != null) {
            // Replaces any existing input filters with this single length filter; a null view is
            // ignored.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

}
