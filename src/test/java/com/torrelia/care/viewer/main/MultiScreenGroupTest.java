/*
 * Drives the multi-screen group screens end to end under Robolectric, where a started activity is
 * only recorded as an intent, so each step builds the next screen by hand from the intent its
 * predecessor left. Every case logs in with freshly named cameras, opens the home screen into the
 * static main controller that tearDown destroys, and waits until the device list holds all of them
 * before tapping the multi-screen button. Creating a group takes two pages of one edit screen:
 * picking cameras, then naming. The group list is refreshed by pausing and resuming its
 * controller, and rows are read only after a fixed measure and layout. Cases cover create, rename
 * and delete, the name filter, per-cell video, and opening closed cameras from the grid.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.main.deviceList.DeviceListFragmentV2;
import com.torrelia.care.viewer.main.multiScreen.MultiScreenEditActivity;
import com.torrelia.care.viewer.main.multiScreen.MultiScreenGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import app.group.AddedGroupFragment;
import app.group.GroupNameFragment;

/** Multi-screen groups, from the home list's multi-screen button: created, renamed, deleted. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenGroupTest {
    /**
     * The application the SDK was started with, used to read expected strings such as the
     * save-success toast text.
     */
    private Application app;

    /** The home screen a case opened; closed after it, so its list model stops reloading the shared device list. */
    private static ActivityController<CareMainActivity> main;

    @Before
    public void setUp() {
        // Each case starts the SDK afresh, and this is also where the application is obtained.
        app = SettingsTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        // The field is static, so it outlives the test instance; clearing it stops a later case
        // from destroying an already destroyed controller.
        if (main != null) main.pause().stop().destroy();
        main = null;
    }

    /**
     * A RecyclerView has no child rows until it is measured and laid out; a 1080x4000 px box is
     * large enough for the first row. Child 0 is the row at position 0 because the list is never
     * scrolled here. When the adapter is empty, getChildAt returns null.
     */
    static View firstRow(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(0);
    }

    /**
     * Idling runs pending fragment transactions first, so the lookup returns the page now filling
     * content_layout: the pick page right after setup, or the naming page once the title's right
     * text has been tapped.
     */
    static Fragment page(ActivityController<MultiScreenEditActivity> edit) {
        ShadowLooper.idleMainLooper();
        return edit.get().getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    /**
     * The field is tapped before its text is set, as a user would focus it. The final idle runs
     * the work the confirm tap posts, so callers can check the saved name straight away.
     */
    static void name(GroupNameFragment page, String name) {
        ScreenTaps.tap(page.binding.inputEdit);
        page.binding.inputEdit.setText(name);
        ScreenTaps.tap(page.binding.confirmButton);
        ShadowLooper.idleMainLooper();
    }

    /** From the home list with the account's cameras: the group list screen, empty at first. */
    static ActivityController<MultiScreenGroupActivity> openGroups(String... cameras) throws Exception {
        // The cameras are put on the account before the home screen opens, so its first load can
        // include them.
        SettingsTestSupport.loginWithDevices(cameras);
        main = SettingsTestSupport.openMain();
        DeviceListFragmentV2 tab = SettingsTestSupport.deviceTab(main.get());
        // The list may first show a part of the account's cameras, so it is awaited with all of them.
        SettingsTestSupport.await(() -> Arrays.stream(cameras).allMatch(c -> SettingsTestSupport.row(tab.mBinding.deviceListRv, c) != null));
        // The tap only records an intent; it is read at once by getNextStartedActivity, which also
        // consumes it, so the next screen opened starts from a clean record.
        ScreenTaps.tap(tab.mBinding.multiScreenBtn);
        return Robolectric.buildActivity(MultiScreenGroupActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
    }

    /** New group: pick the first cameras of the list, go on, name it. */
    static void createGroup(ActivityController<MultiScreenGroupActivity> groups, String groupName, int cameras) {
        // Same pattern: the new-group tap records an intent for the edit screen, which is built
        // from it and set up.
        ScreenTaps.tap(groups.get().binding.newAddButton);
        ActivityController<MultiScreenEditActivity> edit = Robolectric.buildActivity(MultiScreenEditActivity.class,
                shadowOf(groups.get()).getNextStartedActivity()).setup();
        AddedGroupFragment pick = (AddedGroupFragment) page(edit);
        // Rows are taken by child index, so the window must be laid out first, and cameras must
        // not exceed the rows actually laid out; for example, cameras = 4 taps children 0 to 3.
        ScreenTaps.layout(edit.get());
        for (int i = 0; i < cameras; i++) ScreenTaps.tap(pick.binding.mRecyclerList.getChildAt(i));
        // Moving on with the title's right text swaps the page to naming; the cast inside name
        // fails if the page did not change.
        ScreenTaps.tap(pick.titleBinding.rightText);
        name((GroupNameFragment) page(edit), groupName);
        // Confirming a valid name finishes the edit screen, which is how the save is detected
        // here.
        assertTrue(edit.get().isFinishing());
        // The checks that follow read the adapter, so the group list goes through pause and resume
        // first to show the new group.
        groups.pause().resume();
    }

    @Test
    public void groupIsCreatedRenamedAndDeleted() throws Exception {
        // A random id keeps this camera apart from SDK state left by other cases.
        String camera = "cam-" + UUID.randomUUID();
        ActivityController<MultiScreenGroupActivity> groups = openGroups(camera);
        MultiScreenGroupActivity list = groups.get();
        // With no groups yet, the empty placeholder is shown.
        assertEquals(View.VISIBLE, list.binding.noMultiScreenGroup.getVisibility());

        createGroup(groups, "Hall", 1);
        assertEquals(1, list.adapter.getData().size());
        assertEquals("Hall", ((TextView) firstRow(list.binding.multiScreenRecycler).findViewById(R.id.text_view)).getText().toString());
        // The single picked camera ends up as the group's first video slot.
        assertEquals(camera, list.adapter.getData().get(0).video1.get().getDeviceId());

        ScreenTaps.tap(firstRow(list.binding.multiScreenRecycler).findViewById(R.id.rcb_more));
        // The more button opens a dialog; its rename entry starts the edit screen with a rename
        // intent.
        ScreenTaps.tap(ShadowDialog.getLatestDialog(), R.id.reset_name);
        Intent rename = shadowOf(list).getNextStartedActivity();
        ActivityController<MultiScreenEditActivity> edit = Robolectric.buildActivity(MultiScreenEditActivity.class, rename).setup();
        // A rename intent opens the edit screen straight on the naming page, with no pick step
        // before it.
        name((GroupNameFragment) page(edit), "Garden");
        groups.pause().resume();
        assertEquals("Garden", ((TextView) firstRow(list.binding.multiScreenRecycler).findViewById(R.id.text_view)).getText().toString());

        ScreenTaps.tap(firstRow(list.binding.multiScreenRecycler).findViewById(R.id.rcb_more));
        // No pause and resume follows, so deletion must update the adapter and the placeholder by
        // itself.
        ScreenTaps.tap(ShadowDialog.getLatestDialog(), R.id.delete_group);
        assertEquals(0, list.adapter.getData().size());
        assertEquals(View.VISIBLE, list.binding.noMultiScreenGroup.getVisibility());
    }

    /** A symbol the name filter drops, typed after the name, does not take the next letter with it. */
    @Test
    public void groupNameKeepsTheLetterTypedAfterADroppedSymbol() throws Exception {
        ActivityController<MultiScreenGroupActivity> groups = openGroups("cam-" + UUID.randomUUID());
        ScreenTaps.tap(groups.get().binding.newAddButton);
        ActivityController<MultiScreenEditActivity> edit = Robolectric.buildActivity(MultiScreenEditActivity.class,
                shadowOf(groups.get()).getNextStartedActivity()).setup();
        AddedGroupFragment pick = (AddedGroupFragment) page(edit);
        ScreenTaps.layout(edit.get());
        ScreenTaps.tap(pick.binding.mRecyclerList.getChildAt(0));
        ScreenTaps.tap(pick.titleBinding.rightText);
        GroupNameFragment naming = (GroupNameFragment) page(edit);
        ScreenTaps.tap(naming.binding.inputEdit);
        naming.binding.inputEdit.setText("Hall");
        // The symbol and the 2 are appended after the name is already set, so they arrive as a
        // later edit. The expected name traces as Hall, the symbol dropped, then 2 kept: Hall2.
        naming.binding.inputEdit.append("\u2122" + "2");
        ScreenTaps.tap(naming.binding.confirmButton);
        ShadowLooper.idleMainLooper();
        groups.pause().resume();
        assertEquals("Hall2", ((TextView) firstRow(groups.get().binding.multiScreenRecycler).findViewById(R.id.text_view)).getText().toString());
    }

    /** Four usable cameras: each cell's video view starts the camera's stream and shows in its own cell. */
    @Test
    public void gridShowsEachCamerasLiveVideoInItsOwnCell() throws Exception {
        // Four distinct cameras, all picked into one group so that each cell gets one.
        String[] cameras = new String[4];
        for (int i = 0; i < 4; i++) cameras[i] = "cam-" + UUID.randomUUID();
        ActivityController<MultiScreenGroupActivity> groups = openGroups(cameras);
        createGroup(groups, "Front rooms", 4);
        // Tapping the group row records an intent for the grid screen, which the next line builds.
        ScreenTaps.tap(firstRow(groups.get().binding.multiScreenRecycler));
        GroupLiveVideoActivity1 grid = Robolectric.buildActivity(GroupLiveVideoActivity1.class,
                shadowOf(groups.get()).getNextStartedActivity()).setup().get();
        // The order of this array decides which container video i must sit in: index 0 the first
        // binding, and so on.
        View[] cells = {grid.binding.deviceListView.getRoot(), grid.binding.loadingView.getRoot(),
                grid.binding.statusPanel.getRoot(), grid.binding.groupListView.getRoot()};
        for (int i = 0; i < 4; i++) {
            ZJMediaRenderView video = grid.videoViews.get(i).getRenderView();
            // The wait lasts until the render view can capture a frame; the assert after it gives
            // a failure message naming the camera index.
            SettingsTestSupport.await(() -> video.captureVideoImage() != null);
            assertTrue("no picture from camera " + i, video.captureVideoImage() != null);
            ScreenTaps.tap(video);  // shown, with a size, and no closed-camera panel over it
            // getRight and getBottom are relative to the parent, so comparing them with the cell's
            // own width and height checks that the video fits inside that cell.
            assertTrue("video outside cell " + i, video.getParent() == cells[i]
                    && video.getRight() <= cells[i].getWidth() && video.getBottom() <= cells[i].getHeight());
        }
    }

    @Test
    public void closedCamerasOpenFromTheirCellsPanelOrTheSwitch() throws Exception {
        String first = "cam-" + UUID.randomUUID();
        String second = "cam-" + UUID.randomUUID();
        ActivityController<MultiScreenGroupActivity> groups = openGroups(first, second);
        createGroup(groups, "Yard", 2);
        for (String camera : new String[]{first, second}) {
            // Both cameras are closed through the SDK before the grid opens; each call must report
            // 0.
            assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newDeviceInstance(camera).setCameraOpenFlag(false, cb)));
        }

        ScreenTaps.tap(firstRow(groups.get().binding.multiScreenRecycler));
        GroupLiveVideoActivity1 grid = Robolectric.buildActivity(GroupLiveVideoActivity1.class,
                shadowOf(groups.get()).getNextStartedActivity()).setup().get();
        // Two cameras give exactly two cells. Which camera lands in which cell is not fixed, so
        // the next lines compare them as sets.
        assertEquals(2, grid.videoViews.size());
        String inFirstCell = grid.videoViews.get(0).getDeviceId();
        String inSecondCell = grid.videoViews.get(1).getDeviceId();
        assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(Arrays.asList(inFirstCell, inSecondCell)));
        // The grid starts with the first cell selected, so the switch acts on inFirstCell.
        assertEquals(inFirstCell, grid.getCurrentDeviceId());

        // the switch opens the selected cell's camera
        assertFalse(grid.device_switch.isChecked());
        // A closed camera shows its play panel in its cell.
        ScreenTaps.assertVisible(grid.binding.deviceListView.playLayout);
        // The switch is put in the pressed state, as during a real touch, before the tap.
        grid.device_switch.setPressed(true);
        ScreenTaps.tap(grid.device_switch);
        // the SDK keeps the flag before the screen hears of it; the cell is ready once its panel is gone
        SettingsTestSupport.await(() -> grid.binding.deviceListView.playLayout.getVisibility() == View.GONE);
        // By the time the panel is gone, the SDK must hold the open flag for the selected camera.
        assertTrue(ZJViewerSdk.getInstance().newDeviceInstance(inFirstCell).getCamInfo().isCameraOpenFlag());
        // Idling again and rechecking makes sure no pending work brings the panel back.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, grid.binding.deviceListView.playLayout.getVisibility());
        // The toast's last child is the view whose text is compared with the save-success string.
        android.view.ViewGroup toast = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(app.getString(R.string.warnning_save_successfully),
                ((android.widget.TextView) toast.getChildAt(toast.getChildCount() - 1)).getText().toString());
        // The switch acts only on the selected cell, so the second camera is still closed.
        assertFalse(ZJViewerSdk.getInstance().newDeviceInstance(inSecondCell).getCamInfo().isCameraOpenFlag());

        // the second cell's panel opens its own camera, and goes
        View panel = grid.binding.loadingView.getRoot().findViewById(R.id.colose_video);
        // This time the second cell's own panel is tapped instead of the switch.
        ScreenTaps.tap(panel);
        SettingsTestSupport.await(() -> panel.getVisibility() == View.GONE);
        assertTrue(ZJViewerSdk.getInstance().newDeviceInstance(inSecondCell).getCamInfo().isCameraOpenFlag());
        ShadowLooper.idleMainLooper();
        // Rechecked after idling so that a late update cannot show the panel again.
        assertEquals(View.GONE, panel.getVisibility());
    }
}
