/*
 * Source-retained annotation grouping album-type int codes from 0 to 4; it is discarded at compile
 * time.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


import markers.ContainerAnnotation;

import nullness.NonNull2;

@ContainerAnnotation
@Retention(RetentionPolicy.SOURCE)
public @interface AlbumTypeE {

    @NonNull2
    public static final Companion COMPANION = Companion.$$INSTANCE;
    public static final int KIDS = 3;
    public static final int NORMAL = 1;
    public static final int OLD_MAN = 2;
    public static final int PETS = 4;
    public static final int UN_KNOW = 0;

    /**
     * Repeats the same five values as the annotation's own constants, reachable through COMPANION;
     * keep both sets equal when changing a code.
     */
    public static final class Companion {
        public static final int KIDS = 3;
        public static final int NORMAL = 1;
        public static final int OLD_MAN = 2;
        public static final int PETS = 4;
        public static final int UN_KNOW = 0;
        /**
         * Single instance; the private constructor prevents any other.
         */
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
