/*
 * Gives a logged-in camera two lenses, a fixed one and a zoom one, with focal-length zoom ability,
 * opens its live screen in landscape and turns on the zoom panel with its checkbox. It then holds
 * the zoom-in button. A touch-down is sent, and the test waits until the camera's current lens id
 * becomes 1 before sending touch-up. After that it waits for the zoom label to show the camera's
 * current zoom.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A two-lens zoom camera: holding the landscape zoom-in button zooms it past its wide lens onto its zoom lens. */
@RunWith(RobolectricTestRunner.class)
public class LiveLensZoomTest extends LiveViewTestBase {
    /**
     * Builds a NORMAL-type lens; a minimum equal to the maximum, as in lens(0, 1, 1), gives a
     * single fixed focal length.
     */
    private static LensBean lens(int id, double min, double max) {
        LensBean lens = new LensBean();
        lens.setLensId(id);
        lens.setLensType(CamLensTypeEnum.NORMAL);
        lens.setMinfocalLength(min);
        lens.setMaxfocalLength(max);
        return lens;
    }

    @Test
    public void holdingZoomInSwitchesTheCameraToItsZoomLens() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-zoom-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        // The camera reports a fixed 1x wide lens and a 2x-8x zoom lens, zoomed by focal length (ability bit 2).
        CameraBean cam = NativeDevice.getInstance().getCamInfo(camera, 0);
        // List.of yields an unmodifiable list, so it is copied into an ArrayList before being
        // handed to the camera bean.
        cam.setLensList(new ArrayList<>(List.of(lens(0, 1, 1), lens(1, 2, 8))));
        cam.setZoomLensId(1);
        cam.setZoomAbility(2);
        LiveVideoActivity activity = openLive(camera);
        rotate("+land", Configuration.ORIENTATION_LANDSCAPE);

        android.widget.CheckBox zoomIcon = activity.findViewById(R.id.landZoomIcon);
        assertEquals(View.VISIBLE, zoomIcon.getVisibility());
        ScreenTaps.tap(zoomIcon);
        assertTrue(zoomIcon.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.land_zoom_layout).getVisibility());
        View zoomIn = activity.findViewById(R.id.land_big_zoom);
        ScreenTaps.assertVisible(zoomIn);
        // A bare touch-down at (0, 0) with zero times; no touch-up follows until the lens switch
        // is seen, so the press counts as held.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SettingsTestSupport.await(() -> cam.getCurLensId() == 1);
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView label = activity.findViewById(R.id.live_video_len_text);
        SettingsTestSupport.await(() -> label.getText().toString().equals(zoom(cam.getCurZoom())));

        assertEquals(1, cam.getCurLensId());
        // Lens 1 was given a 2 to 8 range, so a zoom of at least 2 matches being on it.
        assertTrue(cam.getCurZoom() >= 2);
        assertEquals(zoom(cam.getCurZoom()), label.getText().toString());
    }

    /**
     * Formats a zoom value the way the label is expected to show it: the DecimalFormatUtil output
     * followed by "x".
     */
    private static String zoom(double value) {
        return app.util2.DecimalFormatUtil.getInstance().formatWithSeparators(value) + "x";
    }
}
