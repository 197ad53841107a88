// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): checks and requests runtime
// permissions through a headless fragment and reports the result to an OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's system settings page, where the user can grant the permissions. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // This stub always opens the app details page, whatever the permissions, whereas the
        // library picks a page that matches the permission, such as the overlay settings for
        // SYSTEM_ALERT_WINDOW.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public void request(OnPermissionCallback callback) {
        String[] requested = permissions.toArray(new String[0]);
        if (isGranted(activity, requested)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        // This stub denies at once for a plain Activity, whereas the library can request from any
        // Activity.
        if (!(activity instanceof FragmentActivity)) {
            callback.onDenied(new ArrayList<>(permissions), false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requested = requested;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Asks for the permissions once it is added and reports, then removes itself. */
    public static final class RequestFragment extends Fragment {
        String[] requested;
        OnPermissionCallback callback;
        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // In this stub every permission goes through the runtime request dialog, whereas the
            // library sends special permissions such as MANAGE_EXTERNAL_STORAGE to their settings
            // screens instead.
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::deliver);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (launcher != null && requested != null) {
                String[] permissions = requested;
                requested = null;
                launcher.launch(permissions);
            }
        }

        private void deliver(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                (Boolean.TRUE.equals(entry.getValue()) ? granted : denied).add(entry.getKey());
            }
            if (callback != null) {
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    boolean neverAsk = true;
                    for (String permission : denied) {
                        neverAsk &= !shouldShowRequestPermissionRationale(permission);
                    }
                    callback.onDenied(denied, neverAsk);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
