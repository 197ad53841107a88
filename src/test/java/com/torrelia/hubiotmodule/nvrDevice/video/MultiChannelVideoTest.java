/*
 * Robolectric test of the multi-channel preview and playback screens of an NVR. nvrWithChannels
 * registers a given number of sub-devices under a fresh NVR id, and find walks a view tree
 * depth-first to collect the views of one type. With five channels, both screens must have a pager
 * with two pages, which is four channels per page rounded up. The playback screen must also show
 * today's date at 00:00:00 and the speed 1X among its texts.
 */
package com.torrelia.hubiotmodule.nvrDevice.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Multi-channel preview and playback of an NVR put its channels four to a page; playback starts today at midnight, 1X. */
@RunWith(RobolectricTestRunner.class)
public class MultiChannelVideoTest {

    private static String nvrWithChannels(int count) {
        String nvr = "mnvr-" + System.nanoTime();
        // Channels are added in descending order, for example 5, 4, 3, 2, 1 for count 5; the page
        // count checked below does not depend on that order.
        for (int ch = count; ch >= 1; ch--) {
            NvrSubDevInfoBean cam = new NvrSubDevInfoBean();
            cam.channelID = ch;
            cam.subDevID = "cam-" + ch;
            ZJViewerSdk.getInstance().newNVRDeviceInstance(nvr).getSubDeviceInfos().add(cam);
        }
        return nvr;
    }

    /**
     * Visits a view before its children and adds matches to the same out list it returns, so
     * callers can call get on the result directly.
     */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    @Test
    public void previewAndPlaybackPageChannels() {
        // Five channels at four per page give two pages: four on the first and one on the second.
        String nvr = nvrWithChannels(5);
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), MultiscreenPreviewActivity.class).putExtra("deviceId", nvr);
        MultiscreenPreviewActivity live = Robolectric.buildActivity(MultiscreenPreviewActivity.class, preview).setup().get();
        ShadowLooper.idleMainLooper();
        // get(0) takes the first pager in tree order and throws IndexOutOfBoundsException if the
        // screen has none.
        ViewPager2 livePager = find(live.getWindow().getDecorView(), ViewPager2.class, new ArrayList<>()).get(0);
        assertEquals(2, livePager.getAdapter().getItemCount());

        Intent back = new Intent(RuntimeEnvironment.getApplication(), MultiplePlayBackActivity.class).putExtra("deviceId", nvr);
        MultiplePlayBackActivity playback = Robolectric.buildActivity(MultiplePlayBackActivity.class, back).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager2 backPager = find(playback.getWindow().getDecorView(), ViewPager2.class, new ArrayList<>()).get(0);
        assertEquals(2, backPager.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (TextView t : find(playback.getWindow().getDecorView(), TextView.class, new ArrayList<>())) texts.add(t.getText().toString());
        // Formats today's date in Locale.US and appends midnight, giving the form the playback
        // screen's start time must take.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " 00:00:00";
        // Both the midnight start time and 1X must appear among the texts of all TextViews; which
        // views hold them is not checked.
        assertEquals(true, texts.contains(today) && texts.contains("1X"));
    }
}
