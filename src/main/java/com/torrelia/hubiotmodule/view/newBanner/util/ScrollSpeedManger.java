/*
 * Replaces the LinearLayoutManager inside a Banner's ViewPager2 with one whose smooth scrolls last
 * the banner's scroll time. applyScrollSpeed takes the RecyclerView that ViewPager2 holds as its
 * first child and installs a new manager with the same orientation. It then writes that manager
 * into ViewPager2 fields by reflection, so the pager and the objects it holds all use the one
 * manager. smoothScrollToPosition reads getScrollTime() from the banner at each scroll, so a later
 * change to that value takes effect on the next page change.
 */
package com.torrelia.hubiotmodule.view.newBanner.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.hubiotmodule.view.newBanner.Banner;

import java.lang.reflect.Field;

public class ScrollSpeedManger extends LinearLayoutManager {

    public Banner banner;

    public ScrollSpeedManger(Banner banner, LinearLayoutManager layoutManager) {
        // The orientation is copied so horizontal or vertical paging is unchanged; reverse layout
        // is always off.
        super(banner.getContext(), layoutManager.getOrientation(), false);
        this.banner = banner;
    }

    public static void applyScrollSpeed(Banner banner) {
        // Values under 100 keep the stock scrolling; for example, 50 returns here with nothing
        // changed.
        if (banner.getScrollTime() < 100) {
            return;
        }

        try {
            ViewGroup viewPager2 = banner.getViewPager2();
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            // Overscroll glow is switched off even though no other scrolling behaviour changes.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();

            ScrollSpeedManger manger = new ScrollSpeedManger(banner, linearLayoutManager);
            recyclerView.setLayoutManager(manger);

            // Replace the layout manager references held inside ViewPager2 and its helpers
            Field pageTransformerAdapterField = ViewPager2.class.getDeclaredField("g");
            pageTransformerAdapterField.setAccessible(true);
            // Field "g" is written directly; fields "o" and "l" below are read first, and their
            // own mLayoutManager is replaced only when they are non-null.
            pageTransformerAdapterField.set(viewPager2, manger);

            Field adapterField = ViewPager2.class.getDeclaredField("o");
            adapterField.setAccessible(true);
            Object adapter = adapterField.get(viewPager2);
            if (adapter != null) {
                Field layoutManagerField = adapter.getClass().getDeclaredField("mLayoutManager");
                layoutManagerField.setAccessible(true);
                layoutManagerField.set(adapter, manger);
            }

            Field pageTransformerAdapterField1 = ViewPager2.class.getDeclaredField("l");
            pageTransformerAdapterField1.setAccessible(true);
            Object pageTransformerAdapter = pageTransformerAdapterField1.get(viewPager2);
            if (pageTransformerAdapter != null) {
                Field layoutManagerField1 = pageTransformerAdapter.getClass().getDeclaredField("mLayoutManager");
                layoutManagerField1.setAccessible(true);
                layoutManagerField1.set(pageTransformerAdapter, manger);
            }

        } catch (Exception e) {
            // A missing field or a failed cast is only printed, and any step that already ran
            // stays in place, so the RecyclerView may hold the new manager while some ViewPager2
            // fields still hold the old one.
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateTimeForDeceleration(int dx) {
                        // The time ignores dx, so a snap over 10 px and one over 1000 px both take
                        // the banner's scroll time in milliseconds.
                        return getBanner(ScrollSpeedManger.this).getScrollTime();
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public static Banner getBanner(ScrollSpeedManger manager) {
        return manager.banner;
    }

}
