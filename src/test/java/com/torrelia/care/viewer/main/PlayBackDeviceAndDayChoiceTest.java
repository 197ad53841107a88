/*
 * Sets up two cloud cameras, each with an open package, a name and one 10-minute record today at a
 * different hour. It then opens the playback tab and reads the start times the timeline holds
 * straight from its TimeLineView. Which camera the tab selects first is not fixed, so the test
 * works it out from the first record's start time and picks the other one in the device picker
 * dialog. It then moves the calendar to yesterday and expects no records, and back to today and
 * expects the picked camera's record again. Helpers find views by walking the hierarchy and by
 * laying out the picker's list row by row.
 */
package com.torrelia.care.viewer.main;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.ui.timeline.TimeLineView;
import com.haibin.calendarview.CalendarView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Playback tab with two cloud cameras: picking the other camera in the device picker switches the timeline to its
 * cloud records, and picking a day on the timeline's calendar loads that day's records.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackDeviceAndDayChoiceTest {
    /**
     * Closed in tearDown, followed by destroying the SDK, so no case inherits devices or records.
     */
    private ActivityController<CareMainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void pickedDeviceAndDayLoadTheirRecords() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String porch = "cam-porch-" + UUID.randomUUID();
        String garden = "cam-garden-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(porch, garden);
        // Records are dated from the current day; pickDay handles yesterday falling in the
        // previous month.
        LocalDate today = LocalDate.now();
        // The porch record starts at 00:10:00 and the garden record at 01:10:00, so a start time
        // tells the two cameras apart.
        cloudCamera(app, porch, "Porch", today + " 00:10:00", today + " 00:20:00");
        cloudCamera(app, garden, "Garden", today + " 01:10:00", today + " 01:20:00");
        main = SettingsTestSupport.openMain();
        CareMainActivity activity = main.get();
        // Both cameras must be in the shared list before the tab opens.
        SettingsTestSupport.await(() -> MainViewModel.getDeviceList().size() == 2);
        ScreenTaps.tap(activity.findViewById(R.id.playback_layout));
        // Shows the tab: it reloads and restarts the timeline it began while hidden at launch.
        ShadowLooper.idleMainLooper();
        ViewGroup timelineRoot = activity.findViewById(R.id.hmTimeLineViewRoot);
        // Exactly one record appears: the one belonging to whichever camera the tab selected.
        SettingsTestSupport.await(() -> records(timelineRoot).size() == 1);
        String first = records(timelineRoot).get(0);

        ScreenTaps.tap(activity.findViewById(R.id.deviceMoreIv));
        Dialog picker = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.deviceRv) != null).findFirst().orElseThrow();
        // For example, a first record of today + " 00:10:00" means the porch camera is shown, so
        // the garden camera is picked.
        String other = first.endsWith("00:10:00") ? "Garden" : "Porch";
        ScreenTaps.tap(row(picker.findViewById(R.id.deviceRv), other));
        ShadowLooper.idleMainLooper();
        // Picking a device closes the picker.
        assertFalse(picker.isShowing());
        // Picking the garden camera expects today + " 01:10:00", and picking the porch camera
        // expects today + " 00:10:00".
        String expected = today + (other.equals("Garden") ? " 01:10:00" : " 00:10:00");
        SettingsTestSupport.await(() -> List.of(expected).equals(records(timelineRoot)));
        assertEquals(List.of(expected), records(timelineRoot));

        // The timeline view is the root's only child.
        View timeline = timelineRoot.getChildAt(0);
        LocalDate yesterday = today.minusDays(1);
        pickDay(timeline, today, yesterday);
        TextView dayLabel = timeline.findViewById(com.evlevio.smarthome.viewer.R.id.current_day_tv);
        // The label shows the date in the form LocalDate.toString gives, year-month-day.
        assertEquals(yesterday.toString(), dayLabel.getText().toString());
        // An empty list is also what loading looks like, so this settles instead of awaiting, then
        // checks that yesterday has no records.
        SettingsTestSupport.settle();
        assertEquals(List.of(), records(timelineRoot));

        pickDay(timeline, yesterday, today);
        // Waits until today's records are back, then checks they are exactly the picked camera's
        // one record.
        SettingsTestSupport.await(() -> !records(timelineRoot).isEmpty());
        assertEquals(today.toString(), dayLabel.getText().toString());
        assertEquals(List.of(expected), records(timelineRoot));
    }

    /** A cloud camera with a cloud package open (the test's own setting), named, and one cloud record of 10 minutes. */
    private static void cloudCamera(Application app, String id, String name, String start, String end) throws Exception {
        NativeDevice.getInstance().getInnerIoTInfo(id).setSupportCloud(true);
        NativeDevice.getInstance().getDeviceChargeInfo(id).setDayExpireFlag(2);
        // Naming goes through the SDK, and the callback must report 0; the picker later finds rows
        // by these names.
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newDeviceInstance(id).setDeviceName(app, name, false, cb)));
        RecordBean record = new RecordBean();
        record.setStartTime(start);
        record.setEndTime(end);
        // Duration in seconds: 600 s matches the 10 minutes between start and end.
        record.setDuration(600);
        // The record is stored with the device's cloud records in NativeDevice before the home
        // screen loads.
        NativeDevice.getInstance().getCloudRecords(id).add(record);
    }

    /** Opens the timeline's calendar from its day label and taps the day (moving one month when it lies in another). */
    private static void pickDay(View timeline, LocalDate shown, LocalDate day) {
        // performClick returns true only when a click listener ran, so this asserts that the label
        // opens the calendar.
        assertTrue(timeline.findViewById(com.evlevio.smarthome.viewer.R.id.current_day_tv).performClick());
        ShadowLooper.idleMainLooper();
        // Only month values are compared. For example, shown March 1 and day February 28 differ,
        // and the day is earlier, so the left arrow is pressed; one press is enough for
        // neighbouring days.
        if (day.getMonthValue() != shown.getMonthValue()) {
            timeline.findViewById(day.isBefore(shown) ? com.evlevio.smarthome.viewer.R.id.arrow_left_btn
                    : com.evlevio.smarthome.viewer.R.id.arrow_right_btn).performClick();
        }
        CalendarView calendar = find(timeline, CalendarView.class);
        // Cells are scanned as TextViews and the first whose text is the day number, such as "5"
        // for the 5th, is clicked.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            TextView cell = (TextView) calendar.getChildAt(i);
            if (String.valueOf(day.getDayOfMonth()).contentEquals(cell.getText())) {
                cell.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /** Start times of the records the tab's timeline holds. */
    private static List<String> records(ViewGroup timelineRoot) {
        // An empty root yields an empty list without searching.
        TimeLineView view = timelineRoot.getChildCount() == 0 ? null : find(timelineRoot, TimeLineView.class);
        return view == null ? List.of() : view.timeLineVideoList.stream().map(RecordBean::getStartTime).collect(Collectors.toList());
    }

    /** The picker's row of the named device, scrolled into view (a row fills the list's height). */
    private static View row(RecyclerView rv, String name) {
        // A row fills the 1000 px height, so each position is scrolled to and laid out in turn;
        // only rows that are laid out can be read.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView label = rv.getChildAt(i).findViewById(R.id.deviceNameTv);
                // A row matches by its device name label, and the row view itself is returned so
                // it can be tapped.
                if (name.contentEquals(label.getText())) return rv.getChildAt(i);
            }
        }
        // Reached when no position in the list shows the name.
        throw new AssertionError("no row for " + name);
    }

}
