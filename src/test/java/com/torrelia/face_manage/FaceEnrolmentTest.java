/*
 * Checks the face-management screens of a single device under Robolectric. The first test goes
 * from the label list to the enrolment screen and checks that the device id travels in the Intent
 * and that cancel closes enrolment; the second opens enrolment directly and checks how a failed
 * capture resets the screen.
 */
package com.torrelia.face_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Face management of a device lists its labels and opens face enrolment for that device; cancel leaves it. */
@RunWith(RobolectricTestRunner.class)
public class FaceEnrolmentTest {

    @Test
    public void faceListOpensEnrolmentForDevice() {
        // A nanoTime suffix gives every run its own device id.
        String did = "face-dev-" + System.nanoTime();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceManagerActivity.class).putExtra("deviceId", did);
        FaceManagerActivity faces = Robolectric.buildActivity(FaceManagerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(faces.findViewById(R.id.face_label_rv).isShown());

        ScreenTaps.tap(faces, R.id.option_layout);
        // The add option must start ManualInputFaceActivity and pass the same deviceId on.
        Intent add = shadowOf(faces).getNextStartedActivity();
        assertEquals(ManualInputFaceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(did, add.getStringExtra("deviceId"));

        ManualInputFaceActivity enrol = Robolectric.buildActivity(ManualInputFaceActivity.class, add).setup().get();
        ShadowLooper.idleMainLooper();
        // The title string comes from the com.hm.base resources, not from the app's own R.
        assertEquals(enrol.getString(com.hm.base.R.string.add_face),
                ((TextView) enrol.findViewById(R.id.title_tv)).getText().toString());
        ScreenTaps.tap(enrol, R.id.cancel_tv);
        assertTrue(enrol.isFinishing());
    }

    @Test
    public void failedCaptureWithoutFaceTurnsCaptureOffAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualInputFaceActivity.class)
                .putExtra("deviceId", "face-dev-" + System.nanoTime());
        ManualInputFaceActivity enrol = Robolectric.buildActivity(ManualInputFaceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The camera gives no picture, so the capture fails and the screen waits for a face again.
        ScreenTaps.tap(enrol, R.id.take_picture_btn);
        // Advancing the clock by 600 ms also runs work the capture posted with a delay, which a
        // plain idle would leave queued.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View capture = enrol.findViewById(R.id.take_picture_btn);
        // Not clickable means capture was turned off again after the failure.
        assertFalse("capture stays on with no face", capture.isClickable());
        assertEquals(enrol.getString(com.hm.base.R.string.no_face_is_photographed),
                ((TextView) enrol.findViewById(R.id.face_detect_tv)).getText().toString());
    }
}
