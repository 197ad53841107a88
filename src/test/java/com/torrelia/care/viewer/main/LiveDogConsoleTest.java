/*
 * Opens a robot dog's live view, turns it to the dog console and checks the custom commands that
 * NativeDevice records for the dog. openDogConsole sets the device type and adds an RGB-light IoT
 * entry after login and before the live view opens. It waits for the picture, taps the function
 * button and finds the console tile by its text. It then rotates the configuration to landscape
 * itself, since the activity only requests that orientation. Each test uses a fresh dog id, so
 * getCustomData holds only the commands sent in that test.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** A robot dog's live view: its console tile turns the screen to the dog controls, whose light button lights the dog. */
@RunWith(RobolectricTestRunner.class)
public class LiveDogConsoleTest extends LiveViewTestBase {
    @Test
    public void dogConsoleLightButtonSendsTheLightCommand() throws Exception {
        String dog = "dog-" + UUID.randomUUID();
        View dogControl = openDogConsole(dog);
        ImageView lightButton = dogControl.findViewById(R.id.lightIcon);
        assertEquals(View.VISIBLE, lightButton.getVisibility());
        ScreenTaps.tap(lightButton);
        ShadowLooper.idleMainLooper();

        // One tap sends exactly one command, type 0, and the button then shows land_ic_light.
        assertEquals(Collections.singletonList("{\"cmd\":\"dogRGB\",\"type\":0}"), NativeDevice.getInstance().getCustomData(dog));
        assertEquals(R.drawable.land_ic_light, shadowOf(lightButton.getDrawable()).getCreatedFromResId());
    }

    /**
     * The light turned on by its button, then held past a long press and let go by the hold-to-light button: the hold
     * sends one on and one off, the light is off, and the button shows it and turns it on again.
     */
    @Test
    public void lightButtonFollowsTheLightAfterTheHoldButtonIsLetGo() throws Exception {
        String dog = "dog-" + UUID.randomUUID();
        View dogControl = openDogConsole(dog);
        ImageView lightButton = dogControl.findViewById(R.id.lightIcon);
        ScreenTaps.tap(lightButton);
        ShadowLooper.idleMainLooper();
        ImageView holdButton = dogControl.findViewById(R.id.icLightIvDog);
        ScreenTaps.assertVisible(holdButton);
        // The touches are dispatched by hand: down, the looper advanced by the long-press timeout,
        // then up, so the hold lasts past a long press.
        holdButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
        holdButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        String on = "{\"cmd\":\"dogRGB\",\"type\":0}";
        // After the first tap's on, the hold adds a second on and then an off of type 1, three
        // commands in all.
        assertEquals(Arrays.asList(on, on, "{\"cmd\":\"dogRGB\",\"type\":1}"), NativeDevice.getInstance().getCustomData(dog));

        // After the hold the light button shows video_ic_lightoff, and its next tap sends type 0
        // again.
        assertEquals(R.drawable.video_ic_lightoff, shadowOf(lightButton.getDrawable()).getCreatedFromResId());
        ScreenTaps.tap(lightButton);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"cmd\":\"dogRGB\",\"type\":0}", last(NativeDevice.getInstance().getCustomData(dog)));
    }

    /** A robot dog with an RGB light, its live view turned to the dog controls from the console tile. */
    private View openDogConsole(String dog) throws Exception {
        SettingsTestSupport.startSdk();
        SettingsTestSupport.loginWithDevices(dog);
        // The device is a robot dog with an RGB light.
        NativeDevice.getInstance().getDeviceInfo(dog).setDeviceType(DeviceTypeEnum.AI_DOG);
        // The dog gets an IoT entry of the dog RGB light type in its inner IoT list before the
        // live view opens.
        InnerIoTBean light = new InnerIoTBean();
        light.setIoTType(AIIoTTypeEnum.AIIOT_TYPE_DOG_RBG_LIGHT.intValue());
        NativeDevice.getInstance().getInnerIoTInfo(dog).getIoTList().add(light);

        LiveVideoActivity activity = openLive(dog);
        // The function button is tapped only after awaitPicture returns.
        awaitPicture();
        ScreenTaps.tap(activity, R.id.dunction_imgBtn);
        ShadowLooper.idleMainLooper();
        // The function fragment's root view is the RecyclerView of tiles.
        RecyclerView tiles = (RecyclerView) SettingsTestSupport.fragment(activity, VideoFunctionFragment.class).getView();
        ScreenTaps.tap(tile(tiles, activity.getString(R.string.robot_dog_console)));
        ShadowLooper.idleMainLooper();
        // The activity only requests landscape; rotate then applies the landscape configuration
        // before the dog control is read.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The system turns the screen as asked.
        rotate("+land", Configuration.ORIENTATION_LANDSCAPE);

        View dogControl = activity.findViewById(R.id.lvDogControl);
        assertEquals(View.VISIBLE, dogControl.getVisibility());
        return dogControl;
    }

    /**
     * Returns the newest command sent; an empty list makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    private static String last(List<String> sent) {
        return sent.get(sent.size() - 1);
    }

    /**
     * Measures at exactly 1080 px wide with unspecified height, so the tiles can be laid out. It
     * returns the first child whose function_text equals name, or throws an AssertionError naming
     * the missing tile.
     */
    private static View tile(RecyclerView tiles, String name) {
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View child = tiles.getChildAt(i);
            if (name.contentEquals(((TextView) child.findViewById(R.id.function_text)).getText())) return child;
        }
        throw new AssertionError("no tile " + name);
    }
}
