/*
 * Chooses which activity class opens a message's details: the V4 page unless v4Override has been
 * set to false, and then the V3 page. isV4Enabled reads the override, and getDetailActivityClass
 * acts on it.
 */
package com.torrelia.care.viewer.msg;

import com.torrelia.care.viewer.msg.v4.MessageDetailActivityV4;

public final class MessageDetailRouter {

    // when set, overrides the default choice of the V4 detail page
    public static Boolean v4Override;
    public static final MessageDetailRouter INSTANCE = new MessageDetailRouter();
    public static final int STABILITY_FLAGS = 8;

    public static final boolean isV4Enabled() {
        Boolean override = v4Override;
        return override != null ? override.booleanValue() : true;
    }

    public static final Class<?> getDetailActivityClass() {
        if (isV4Enabled()) {
            return MessageDetailActivityV4.class;
        }
        return MessageDetailActivityV3.class;
    }
}
