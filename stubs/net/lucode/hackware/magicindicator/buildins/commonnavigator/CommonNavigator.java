// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a scrolling row of the adapter's titles with its indicator below.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends HorizontalScrollView implements IPagerNavigator {
    private final LinearLayout titleContainer;
    private final FrameLayout content;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private final List<View> titles = new ArrayList<>();
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setObserver(this::notifyDataSetChanged);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        titles.clear();
        if (indicator instanceof View) {
            content.removeView((View) indicator);
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (selected >= count) {
            selected = 0;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                View view = (View) title;
                titleContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                titles.add(view);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(selected);
    }

    /**
     * Swipe offsets are ignored: the indicator and titles change only when a page is selected,
     * unlike the library, which follows the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) {
                title.onSelected(i, titles.size());
            } else {
                title.onDeselected(i, titles.size());
            }
        }
        if (indicator != null) {
            indicator.onTitlesChanged(titles, position);
            indicator.onPageSelected(position);
        }
        if (position >= 0 && position < titles.size()) {
            View title = titles.get(position);
            smoothScrollTo(Math.max(0, title.getLeft() - (getWidth() - title.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
