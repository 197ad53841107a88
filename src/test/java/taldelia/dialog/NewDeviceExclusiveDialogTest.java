package taldelia.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.framwork.network.model.PayInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cloud.Shop;
import paycallback.PackageSelectCallback;

/**
 * The new-device offer lists the packages after the first; paying the chosen one places an order with the
 * cloud that ends unpaid, reported to the caller as a failed payment.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceExclusiveDialogTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Sets only the poid and name; every other field of the bean stays at its default.
     */
    private static PayInfoBean pack(String poid, String name) {
        PayInfoBean bean = new PayInfoBean();
        bean.setPoid(poid);
        bean.setName(name);
        return bean;
    }

    @Test
    public void chosenPackageOrderEndsUnpaid() throws Exception {
        String camera = SettingsTestSupport.addDevice();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyCloudDialogManager manager = new BuyCloudDialogManager(host, camera);
        // Trial, Month, Year: the offer drops the first, so two rows remain and row 0 is "Month".
        List<PayInfoBean> packages = new ArrayList<>();
        packages.add(pack("p1", "Trial"));
        packages.add(pack("cloud-30d", "Month"));
        packages.add(pack("p3", "Year"));
        AtomicReference<String> outcome = new AtomicReference<>();
        manager.showNewDeviceExclusiveDialog(host, packages, new PackageSelectCallback() {
            @Override public void onClose(PayInfoBean bean) { outcome.set("closed"); }
            @Override public void onPaySuccess(PayInfoBean bean, SuborderRespData data) { outcome.set("paid"); }
            @Override public void onPayFailed(int errorCode) { outcome.set("failed " + errorCode); }
        }, "new_device");
        ShadowLooper.idleMainLooper();
        Dialog offer = ShadowDialog.getLatestDialog();
        RecyclerView list = offer.findViewById(R.id.cloud_package_list_rv);
        // The RecyclerView must be measured and laid out before it binds rows; without this,
        // findViewHolderForAdapterPosition returns null. The width is exactly 1080 and the height
        // at most 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Month", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.cloud_package_name_tv)).getText().toString());

        ScreenTaps.tap(offer, R.id.firm_payment_button);
        ShadowLooper.idleMainLooper();
        // The offer closes on the tap, before the payment outcome is known.
        assertFalse(offer.isShowing());
        // The outcome comes in after the order is placed, so the test waits for it instead of
        // reading it at once.
        SettingsTestSupport.await(() -> outcome.get() != null);
        assertTrue(outcome.get(), outcome.get().startsWith("failed "));
        // The order is found by the camera's did; if none exists, the AssertionError carries the
        // callback outcome to show how the flow ended.
        assertEquals("unpaid", Shop.orders().values().stream().filter(o -> camera.equals(o.get("did").getAsString()))
                .findFirst().orElseThrow(() -> new AssertionError(outcome.get())).get("state").getAsString());
    }
}
