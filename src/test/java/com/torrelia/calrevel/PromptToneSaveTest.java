/*
 * Sets a logged-in camera's audio encoding to G711A, then asks CalreVelViewModel to delete and
 * push the recording "rec1". The test expects the error path with ErrorEnum.ERR rather than
 * completion.
 */
package com.torrelia.calrevel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.calrevel.CalreVelViewModel;
import app.callbacks.ErrorCompleteCallback;

/** Saving a prompt tone to the camera: the tone is converted to the camera's format and pushed to it. */
@RunWith(RobolectricTestRunner.class)
public class PromptToneSaveTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void recordingWhosePcmFileIsGoneFailsToSave() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-tone-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        AudioParamBean g711a = new AudioParamBean();
        g711a.setEncType(AudioEncTypeEnum.G711A);
        // The camera info for this id gets G711A audio parameters, the format the tone would be
        // converted to before the push.
        NativeDevice.getInstance().getCamInfo(did, 0).audioParam = g711a;
        // Holds either the text "complete" or the ErrorEnum received, so one assertion tells which
        // callback ran and with what value.
        AtomicReference<Object> result = new AtomicReference<>();
        // The recording "rec1" has no PCM file left in the audio folder.
        new CalreVelViewModel(app, did).deleteAndPushSound(new ErrorCompleteCallback() {
            @Override public void onComplete() { result.set("complete"); }

            @Override public void onErrorOccurred(ErrorEnum error) { result.set(error); }
        }, did, "rec1", "rec1", null);

        // Waits for either callback; the unusable recording must end in onErrorOccurred with ERR,
        // not in onComplete.
        SettingsTestSupport.await(() -> result.get() != null);
        assertEquals(ErrorEnum.ERR, result.get());
    }
}
