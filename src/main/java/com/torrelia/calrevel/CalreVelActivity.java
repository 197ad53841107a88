/*
 * Hosts one of two fragments in a full-screen container, chosen from the launching intent. If the
 * "selectCycle" extra equals "selectCycle", it shows the cycle list; otherwise it shows the tone
 * settings screen. While the activity lives, it clears the shared EventConfig.fullScreenAlert
 * flag, and it sets the flag back to true in onDestroy. Back presses go through the settings
 * fragment so it can close its own child screen before the activity is left.
 */
package com.torrelia.calrevel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.alarm.ui.AlarmCycleFragment;
import app.alarm.ui.CalreVelSettingFragment;
import app.event.EventConfig;
import tracking.PageTrack;

import com.torrelia.framwork.base.BasicActivity;

@PageTrack
public class CalreVelActivity extends BasicActivity {
    /**
     * Fallback for the "buss_type" extra handed to either fragment.
     */
    public static final int defaultValue = 0;
    private CalreVelSettingFragment mFragment;
    private AlarmCycleFragment mSelectCycleNumFragment;

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * With the settings fragment shown, back first refreshes its child state and leaves the
     * activity only when no child fragment remains. With the cycle list shown, mFragment stays
     * null and back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            mFragment.refreshChildFragment();
            if (mFragment.getChildFragment() == null) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventConfig.fullScreenAlert = false;
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.prompy_tone_activity, null, false);
        View view = binding.getRoot();
        setContentView(true, view);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        String source = intent.getStringExtra("selectCycle");
        // A missing "eventID" extra is passed on to the fragment as -1.
        int eventId = intent.getIntExtra("eventID", -1);
        bundle.putInt("eventID", eventId);
        // Only an exact "selectCycle" value selects the cycle list; a null or any other source
        // falls through to the settings screen.
        if (!TextUtils.isEmpty("selectCycle") && "selectCycle".equals(source)) {
            // 循环列表
            mSelectCycleNumFragment = new AlarmCycleFragment();
            bundle.putString("deviceID", getIntent().getStringExtra("deviceID"));
            bundle.putBoolean("isNotSave", intent.getBooleanExtra("isNotSave", false));
            // The loop count comes from the "task_count" extra and defaults to 1 when absent.
            bundle.putInt("loopCnt", intent.getIntExtra("task_count", 1));
            bundle.putInt("buss_type", intent.getIntExtra("buss_type", defaultValue));
            mSelectCycleNumFragment.setArguments(bundle);
            transaction.add(R.id.content_layout, mSelectCycleNumFragment);
        } else {
            // 提示音列表
            mFragment = new CalreVelSettingFragment();
            mFragment.setHostActivity(this);
            bundle.putString("deviceID", getIntent().getStringExtra("deviceID"));
            bundle.putBoolean("isNotSave", intent.getBooleanExtra("isNotSave", false));
            bundle.putInt("buss_type", intent.getIntExtra("buss_type", defaultValue));
            mFragment.setArguments(bundle);
            transaction.add(R.id.content_layout, mFragment);
        }
        transaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSelectCycleNumFragment != null) {
            mSelectCycleNumFragment = null;
        }
        if (mFragment != null) {
            mFragment = null;
        }
        // Restores the flag cleared in onCreate, so the full-screen alert setting is off only
        // while this screen exists.
        EventConfig.fullScreenAlert = true;
    }

}
