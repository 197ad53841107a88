package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

/**
 * The README's start command: Robolectric creates the manifest's Application, launches the manifest's launcher
 * activity, prints the screen it shows (activity class and visible texts) and saves it as target/start-screen.png.
 * Surefire leaves it out of the test run; it runs only when named with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        cloud.CloudServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // With no launcher declared, the run prints a note and ends as a pass, without a
        // screenshot.
        if (launchers.isEmpty()) {
            System.out.println("No launcher activity is declared in the manifest yet.");
            return;
        }
        // When several activities match, the first one returned is launched.
        String name = launchers.get(0).activityInfo.name;
        Intent intent = new Intent(main).setClassName(app, name);
        // asSubclass throws ClassCastException if the named class is not an Activity; setup()
        // takes it through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // getLatestDialog may be null when no dialog was ever shown, or may return one that was
        // already dismissed, hence both checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The start.png system property overrides the path; the default is relative to the working
        // directory.
        File png = new File(System.getProperty("start.png", "../target/start-screen.png"));
        ScreenTaps.render(root, png);  // draws a showing dialog over the screen too
        System.out.println("Saved " + png.getCanonicalPath());
    }

    /**
     * Walks the view tree depth first, printing each non-empty TextView text in layout order;
     * isShown is false when the view or any ancestor is hidden, so a hidden branch is skipped
     * whole.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
