/*
 * RecyclerView that can show an ad header above its items and a footer below them. It does so by
 * installing a WrapRecyclerAdapter built from the caller's adapter and the headerViews and
 * footerViews lists. Wrapping can happen in either order. setAdapter wraps when header or footer
 * views already exist. addHeaderView and addFooterView wrap an adapter that is already installed
 * but not yet wrapped. The adapter field always holds whatever was last installed, and
 * notifyAdapterDataSetChanged uses it. The ad header gets a close button that removes it and may
 * record the closing date.
 */
package com.torrelia.framwork.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.ImageTitleBean;
import app.util2.DateUtil2;
import app.util2.SharedPrefsHelper;
import com.torrelia.framwork.view.RoundRectLayout;
import com.torrelia.framwork.view.banner.MyBannerView;

import java.util.ArrayList;

/**
 * While header or footer views exist, the adapter given to setAdapter is wrapped in WrapRecyclerAdapter along with
 * both view lists.
 */
public class WrapRecyclerView extends RecyclerView{

    /**
     * addHeaderView and addFooterView clear their list before adding, so after either call that
     * list holds exactly one view.
     */
    public ArrayList<View> headerViews = new ArrayList<>();
    public ArrayList<View> footerViews = new ArrayList<>();
    /**
     * After wrapping, this is the WrapRecyclerAdapter and not the adapter the caller passed in.
     */
    public Adapter adapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void addFooterView(View view) {
        // Replaces any earlier footer rather than stacking a second one.
        footerViews.clear();
        footerViews.add(view);
        // Wrap only once, so repeated calls do not nest WrapRecyclerAdapter around WrapRecyclerAdapter.
        if (adapter != null && !(adapter instanceof WrapRecyclerAdapter)) {
            adapter = new WrapRecyclerAdapter(headerViews, footerViews, adapter);
            super.setAdapter(adapter);
        }
    }

    /**
     * Wraps the given ad view in the advertising layout and uses it as the only header.
     */
    public void addHeaderView(View view) {
        headerViews.clear();

        // The given view is placed inside this layout's ad_layout container, and the inflated root
        // becomes the header.
        final View parentView = LayoutInflater.from(getContext()).inflate(R.layout.advertising_layout, null, false);
        RoundRectLayout rrl = parentView.findViewById(R.id.ad_layout);
        rrl.addView(view);

        final View mCloseAd = parentView.findViewById(R.id.close_ad);
        // The view's tag must hold an ImageTitleBean; its skip value is checked here, and
        // skip_type is checked later, on close.
        final ImageTitleBean imageTitleBean = (ImageTitleBean) view.getTag();
        // If this test fails, close_ad keeps whatever visibility the inflated layout gives it.
        if (imageTitleBean.getSkip() == 1 && view instanceof MyBannerView) {
            mCloseAd.setVisibility(View.VISIBLE);
            mCloseAd.setOnClickListener(v -> onCloseAdClicked(imageTitleBean, v));
        }

        headerViews.add(parentView);
        if (adapter != null && !(adapter instanceof WrapRecyclerAdapter)) {
            adapter = new WrapRecyclerAdapter(headerViews, footerViews, adapter);
            // Stable ids are set only when the wrapper is created here, matching setAdapter's
            // wrapping branch.
            adapter.setHasStableIds(true);
            super.setAdapter(adapter);
        }
    }

    private void onCloseAdClicked(ImageTitleBean imageTitleBean, View v) {
        // Only skip_type 1 stores today's date; other values just remove the header.
        if (imageTitleBean.getSkip_type() == 1) {
            SharedPrefsHelper.getInstance(getContext()).putString("list_two_ad_akip_time", DateUtil2.getCurrentDate());
        }
        // Removing the header list is what hides the ad; the headerViews list object itself stays
        // in use.
        clearHeaderViews();
        notifyAdapterDataSetChanged();
    }

    public void removeFooterView(View view) {
        // Unlike clearHeaderViews, this does not notify the adapter.
        footerViews.remove(view);
    }

    public void clearHeaderViews() {
        headerViews.clear();
        notifyAdapterDataSetChanged();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Without headers or footers, the caller's adapter is installed unwrapped. A later
        // addHeaderView or addFooterView call then wraps it.
        if (headerViews.isEmpty() && footerViews.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            WrapRecyclerAdapter wrapAdapter = new WrapRecyclerAdapter(headerViews, footerViews, adapter);
            wrapAdapter.setHasStableIds(true);
            super.setAdapter(wrapAdapter);
            // Reassigning the parameter makes the field below store the wrapper. The instanceof
            // checks in addHeaderView and addFooterView then see a WrapRecyclerAdapter and do not
            // wrap it again.
            adapter = wrapAdapter;
        }
        this.adapter = adapter;
    }

    // Keep the parent from intercepting touch events meant for this list.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ViewGroup clears this request at each ACTION_DOWN, so it is repeated on every dispatched
        // event.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void notifyAdapterDataSetChanged()
    {
        // Before any setAdapter call there is nothing to notify, so the call does nothing.
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }
}
