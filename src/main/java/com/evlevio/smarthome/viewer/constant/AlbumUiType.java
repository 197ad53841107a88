/*
 * Source-retained annotation grouping the int codes UN_KNOW 0, VIDEO 1, PIC 2 and NO_MORE 3; it
 * leaves no trace after compilation.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


import markers.ContainerAnnotation;

import nullness.NonNull2;

@ContainerAnnotation
@Retention(RetentionPolicy.SOURCE)
public @interface AlbumUiType {

    @NonNull2
    public static final Companion COMPANION = Companion.$$INSTANCE;
    public static final int NO_MORE = 3;
    public static final int PIC = 2;
    public static final int UN_KNOW = 0;
    public static final int VIDEO = 1;

    /**
     * Holds the same four values as the annotation's constants, reached via COMPANION; both sets
     * must stay equal.
     */
    public static final class Companion {
        public static final int NO_MORE = 3;
        public static final int PIC = 2;
        public static final int UN_KNOW = 0;
        public static final int VIDEO = 1;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
