package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Taps as a user taps: the view's window is laid out at WIDTH x HEIGHT, 1080x1920 unless set (a dialog's window at its own size within that),
 * and the view is tapped only if it is shown, has a size, lies inside the window and would take a touch at its centre
 * (no other clickable view drawn above it there); otherwise the test fails.
 * render() draws a window to a PNG for looking at a screen in a local run (the test class needs
 * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)}).
 */
public final class ScreenTaps {
    /** The screen windows are laid out on, in pixels; a test of a phone's screen sets its phone's size (PhoneWalkTest). */
    public static int WIDTH = 1080;
    public static int HEIGHT = 1920;

    private ScreenTaps() {
    }

    /** Lays the window's root out: full screen for a window that fills it, else at its own size within the screen. */
    public static View layout(View root) {
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        boolean fullWidth = lp == null || lp.width == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean fullHeight = lp == null || lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, fullWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, fullHeight ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    public static View layout(Activity activity) {
        return layout(activity.getWindow().getDecorView());
    }

    public static View layout(Dialog dialog) {
        return layout(dialog.getWindow().getDecorView());
    }

    /** Fails unless a user could see the view in its laid-out window: shown, not zero-sized, inside the window. */
    public static void assertVisible(View view) {
        String name = name(view);
        View root = layout(view.getRootView());
        // one frame drawn, as the screen shows it: a scroll under way (a pager turning) moves on to where the clock is
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(name + " is not shown" + hiddenBy(view), view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " lies outside the window", inWindow(view));
    }

    /** Whether some of the view is left once each parent up to the window's root clips it to its own bounds. */
    private static boolean inWindow(View view) {
        RectF seen = new RectF(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            seen.offset(v.getX() - parent.getScrollX(), v.getY() - parent.getScrollY());
            if (!seen.intersect(0, 0, parent.getWidth(), parent.getHeight())) return false;
        }
        return true;
    }

    /** Taps the view after checking that a user could see it and that a touch at its centre reaches it. */
    public static void tap(View view) {
        assertReached(view);
        view.performClick();
    }

    /**
     * Fails unless every control the window shows (each clickable view, scrolled into sight as a user scrolls to it)
     * has a size, lies inside the window and takes a touch at its centre.
     */
    public static void assertControlsReached(View root) {
        List<View> controls = new ArrayList<>();
        collectControls(root, controls);
        for (View control : controls) {
            control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
            assertReached(control);
        }
    }

    private static void collectControls(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.isClickable()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectControls(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Fails unless a user could see the view and a touch at its centre reaches it. */
    private static void assertReached(View view) {
        assertVisible(view);
        View root = view.getRootView();
        float[] centre = {view.getWidth() / 2f, view.getHeight() / 2f};
        for (View v = view; v != root && v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            centre[0] += v.getX() - parent.getScrollX();
            centre[1] += v.getY() - parent.getScrollY();
        }
        View taker = touchTarget(root, centre[0], centre[1]);
        assertTrue(name(view) + " lies under " + (taker == null ? "nothing" : name(taker)) + ", which takes the touch",
                taker == null || related(view, taker) || related(taker, view));
    }

    /** The view a touch at (x, y) of the view's own bounds goes to: as a ViewGroup dispatches, topmost child first. */
    private static View touchTarget(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
            // drawn last (highest z, then latest child) gets the touch first
            while (!children.isEmpty()) {
                View top = null;
                for (View c : children) if (top == null || c.getZ() >= top.getZ()) top = c;
                children.remove(top);
                View hit = touchTarget(top, x + group.getScrollX() - top.getX(), y + group.getScrollY() - top.getY());
                if (hit != null) return hit;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether ancestor is the view itself or one of its parents. */
    private static boolean related(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) return true;
        }
        return false;
    }

    public static void tap(Activity activity, int id) {
        layout(activity);
        View view = activity.findViewById(id);
        assertTrue(name(activity, id) + " is not on the screen", view != null);
        tap(view);
    }

    public static void tap(Dialog dialog, int id) {
        layout(dialog);
        View view = dialog.findViewById(id);
        assertTrue(name(dialog.getContext(), id) + " is not in the dialog", view != null);
        tap(view);
    }

    /**
     * Local look at a screen: draws the activity's window at 1080x1920, and a showing dialog over it at its window's
     * gravity, into target/screens/NAME.png (the file is returned).
     */
    public static File render(Activity activity, String name) throws IOException {
        return render(activity.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    }

    public static File render(View screen, File png) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout(screen).draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a dialog of another screen (still showing after its screen was left) is not drawn over this one
        boolean own = dialog != null && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity().getWindow().getDecorView() == screen);
        if (own && dialog.isShowing()) {
            View window = layout(dialog);
            int vertical = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            float top = vertical == Gravity.BOTTOM ? HEIGHT - window.getHeight() : vertical == Gravity.TOP ? 0 : (HEIGHT - window.getHeight()) / 2f;
            canvas.translate((WIDTH - window.getWidth()) / 2f, top);
            window.draw(canvas);
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static String hiddenBy(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return " (" + name(v) + " is " + (v.getVisibility() == View.GONE ? "gone)" : "invisible)");
        }
        return view.getWindowToken() == null ? " (not in a window)" : "";
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : name(view.getContext(), view.getId());
    }

    private static String name(android.content.Context context, int id) {
        try {
            return context.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "view 0x" + Integer.toHexString(id);
        }
    }
}
