/*
 * Callback interface through which a non-null RenderData object is delivered to the implementer.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.business.impl.frame.RenderData;


import nullness.NonNull2;

public interface MediaRenderCallback {
    void onGetRenderData(@NonNull2 RenderData renderData);
}
