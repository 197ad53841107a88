package com.torrelia.framwork.base;

import com.hm.base.HmBaseApplication;

/** The framework module's access to the running application (the app's HmBaseApplication). */
public final class BaseApplication {
    private BaseApplication() {
    }

    public static HmBaseApplication getInstance() {
        return HmBaseApplication.getInstance();
    }
}
