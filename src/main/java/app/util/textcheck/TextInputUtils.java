package app.util.textcheck;

import android.widget.TextView;

/** The text typed into a field, as a plain string ("" when empty). */
public final class TextInputUtils {

    private TextInputUtils() {
    }

    public static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }
}
