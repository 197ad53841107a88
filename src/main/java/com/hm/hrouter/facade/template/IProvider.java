package com.hm.hrouter.facade.template;

import android.content.Context;

/** A service that the router hands out by path; init is called once when it is first built. */
public interface IProvider {
    default void init(Context context) {
    }
}
