/*
 * WebView that hosts a thin horizontal ProgressBar as a child and keeps it at the top edge of the
 * visible area while the page scrolls; every constructor runs init to add the bar.
 */
package com.torrelia.care.viewer.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.util2.ShareUtils;

import com.torrelia.care.viewer.R;

public class ProgressWebView extends WebView {

    public ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        //设置进度条样式
        progressbar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_bar_states));
        //设置progressbar的高度、显示位置
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ShareUtils.dpToPxWithContext(context,2.0F), 0, 0);
        // WebView lays its children out as an AbsoluteLayout, so these params place the bar at x
        // 0, y 0, full width and 2 dp high.
        progressbar.setLayoutParams(params);

        //添加progressbar
        addView(progressbar);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        //监听webview滚动，回调给进度条
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        // Children scroll with the content, so the bar is moved to the new scroll offset to stay
        // at the visible top-left.
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
