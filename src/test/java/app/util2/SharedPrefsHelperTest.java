/*
 * Writes two values through separate getInstance calls for "file_common" and reads them back
 * through further calls, so the values must outlive each helper object; a second file name must
 * not see them.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsHelperTest {
    @Test
    public void valuesStayAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.getInstance(context, "file_common").putBoolean("agree_privacy", true);
        SharedPrefsHelper.getInstance(context, "file_common").putString("user", "a@b.c");
        assertTrue(SharedPrefsHelper.getInstance(context, "file_common").getBoolean("agree_privacy", false));
        assertEquals("a@b.c", SharedPrefsHelper.getInstance(context, "file_common").getString("user", ""));
        // The "other" file never received "user", so getString returns the default that was passed
        // in.
        assertEquals("", SharedPrefsHelper.getInstance(context, "other").getString("user", ""));
    }
}
