/*
 * Hosts registration as two swipeable pages, an email fragment at position 0 and a phone fragment
 * at position 1, under two tab labels. A tap on a label sets the pager's current item. Scroll
 * callbacks slide an indicator that is half the screen width, and page selection recolours the
 * labels. The screen width is read once in initView and shared by the indicator sizing and the
 * slide arithmetic. registerAndLoginSuccess opens the main care screen and closes registration.
 */
package com.torrelia.care.viewer.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util2.ShareUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.framwork.manager.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterMainActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private final String TAG = RegisterMainActivity.class.getSimpleName();
    private TextView phone_register_tv;
    private TextView email_register_tv;
    private View tab_indicator;
    private ViewPager viewPager;
    /**
     * Screen width in pixels, cached once. It sets the indicator's width and its maximum left
     * offset.
     */
    private int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_main_layout);
        initView();
        ZJLog.i(TAG, "onCreate");
    }

    private void initView() {
        findViewById(R.id.back_layout).setOnClickListener(this);
        findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        TextView title_main = findViewById(R.id.title);
        title_main.setText(R.string.login_register_btn);
        phone_register_tv = (TextView) findViewById(R.id.phone_register_tv);
        email_register_tv = (TextView) findViewById(R.id.email_register_tv);
        phone_register_tv.setOnClickListener(this);
        email_register_tv.setOnClickListener(this);
        // For example, a 1080-pixel screen gives the indicator a width of 540, covering exactly
        // one of the two labels.
        screenWidth = ShareUtils.getScreenWidth(this);
        tab_indicator = findViewById(R.id.tab_indicator);
        ViewGroup.LayoutParams layoutParams = tab_indicator.getLayoutParams();
        layoutParams.width = screenWidth / 2;
        tab_indicator.setLayoutParams(layoutParams);
        initViewPager();
    }

    /**
     * The order in which fragments are added to the list decides the page positions: index 0 holds
     * the email fragment and index 1 the phone fragment. The label texts set here must match that
     * order, because onClick and onPageSelected pair phone_register_tv with position 0.
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.viewPager);
        // A raw List is used, so the adapter has to cast each element back to Fragment in getItem.
        List list = new ArrayList();
        RegisterPhoneFragment registerByPhoneFragment = new RegisterPhoneFragment();
        RegisterEmailFragment registerByEmailFragment = new RegisterEmailFragment();
        phone_register_tv.setText(R.string.register_by_phone_email_label);
        email_register_tv.setText(R.string.personal_user_info_mobile_label);
        list.add(registerByEmailFragment);
        list.add(registerByPhoneFragment);
        RegisterPagerAdapter fragmentAdapter = new RegisterPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZJLog.i(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both lifecycle hooks tag the analytics session with the same fixed label for this
        // screen.
        AnalyticsUtil.setUserId("注册");
        AnalyticsUtil.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.setUserProperty("注册");
        AnalyticsUtil.endSession(this);
    }

    /**
     * Public so a registration fragment can call it once sign-up and login succeed. finish keeps
     * the user from navigating back into registration.
     */
    public void registerAndLoginSuccess() {
        Intent intent = new Intent(this, CareMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Each label maps to a pager position. The pager then fires the scroll and select callbacks,
     * which move the indicator and recolour the labels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.phone_register_tv:
                viewPager.setCurrentItem(0);
                ZJLog.i(TAG, "show EmailRegisterFragment");
                break;
            case R.id.email_register_tv:
                viewPager.setCurrentItem(1);
                ZJLog.i(TAG, "show PhoneRegisterFragment");
                break;
        }
    }

    /**
     * List index equals page position. FragmentPagerAdapter keeps created pages in the fragment
     * manager, so getItem is asked only for positions the manager does not already hold.
     */
    public class RegisterPagerAdapter extends FragmentPagerAdapter {
        public List fragments;

        public RegisterPagerAdapter(FragmentManager fm, List list) {
            super(fm);
            fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    /**
     * position is the left page of the current scroll and positionOffset runs from 0 to 1. The
     * margin is updated only while position is 0, as offset times half the screen width. For
     * example, on a 1080-pixel screen with offset 0.5, the margin is 270. At any other position
     * the previous margin is kept. The cast requires the indicator's parent to be a
     * RelativeLayout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        double tagertLeft = screenWidth * 1.0 / 2.0;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tab_indicator.getLayoutParams();
        if (position == 0) {
            params.leftMargin = (int) (positionOffset * tagertLeft);
        }
        tab_indicator.setLayoutParams(params);
    }

    /**
     * Position 0 highlights phone_register_tv with the theme colour and gives the other label the
     * plain title colour; any other position swaps them.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            phone_register_tv.setTextColor(getResources().getColor(R.color.theme_color));
            email_register_tv.setTextColor(getResources().getColor(R.color.cell_main_title_color));
            ZJLog.i(TAG, "page select EmailRegisterFragment");
        } else {
            phone_register_tv.setTextColor(getResources().getColor(R.color.cell_main_title_color));
            email_register_tv.setTextColor(getResources().getColor(R.color.theme_color));
            ZJLog.i(TAG, "page select PhoneRegisterFragment");
        }
    }
}
