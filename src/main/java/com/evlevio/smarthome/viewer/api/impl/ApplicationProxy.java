package com.evlevio.smarthome.viewer.api.impl;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * The application the SDK runs in, taken from the running ActivityThread when first needed.
 */
public final class ApplicationProxy {
    public static Application application = currentApplication();

    private ApplicationProxy() {
    }

    /** Lets the app hand over its Application: ApplicationProxy.Companion.setApplication(app). */
    public static final Setter Companion = new Setter();

    public static final class Setter {
        private Setter() {
        }

        public void setApplication(Application app) {
            application = app;
        }
    }

    public static Application getApplication() {
        if (application == null) {
            application = currentApplication();
        }
        return application;
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
