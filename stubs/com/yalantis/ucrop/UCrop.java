// Stand-in for uCrop (com.yalantis.ucrop), whose served 2.2.0 lacks the calls this app makes: collects the crop request and opens UCropActivity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    static final String EXTRA_INPUT = "ucrop_input";
    static final String EXTRA_OUTPUT = "ucrop_output";
    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination, Bundle extras) {
        if (extras != null) intent.putExtras(extras);
        intent.putExtra(EXTRA_INPUT, source);
        intent.putExtra(EXTRA_OUTPUT, destination);
    }

    /** A crop of source into destination; extras travel with the request and come back in the result. */
    public static UCrop b(Uri source, Uri destination, Bundle extras) {
        return new UCrop(source, destination, extras);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra("ucrop_aspect_x", x);
        intent.putExtra("ucrop_aspect_y", y);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), requestCode);
    }

    /** Look of the crop screen; this stand-in only keeps the values. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void setAllowedGestures(int... gestures) { bundle.putIntArray("ucrop_gestures", gestures); }
        public void setToolbarTitle(String title) { bundle.putString("ucrop_title", title); }
        public void c(boolean value) { bundle.putBoolean("ucrop_c", value); }
        public void d(boolean value) { bundle.putBoolean("ucrop_d", value); }
        public void e(boolean value) { bundle.putBoolean("ucrop_e", value); }
        public void f(boolean value) { bundle.putBoolean("ucrop_f", value); }
        public void g(boolean value) { bundle.putBoolean("ucrop_g", value); }
        public void h(int color) { bundle.putInt("ucrop_h", color); }
        public void i(int color) { bundle.putInt("ucrop_i", color); }
        public void k(int color) { bundle.putInt("ucrop_k", color); }
    }
}
