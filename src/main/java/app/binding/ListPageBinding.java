/*
 * Abstract data binding base for a list page. It exposes four included sub-bindings, a container,
 * a title, two dividers, a list container and a RecyclerView. It declares setters for two
 * variables and leaves their implementation to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.group.AddedGroupFragment;
import app.group.GroupViewModel;

public abstract class ListPageBinding extends ViewDataBinding {

    public AddedGroupFragment mStateOne;

    public GroupViewModel mStateTwo;
    public final DeviceStatusBinding mHeaderInclude;

    public final DeviceVideoStatusBinding2 mFooterInclude;

    public final DeviceVideoStatusBinding3 mSideInclude;

    public final VideoStatusBinding2 mToolbarInclude;

    public final RelativeLayout mContainer;

    public final LinearLayout mListContainer;

    public final RecyclerView mRecyclerList;

    public final TextView mTitleView;

    public final View mDividerTop;

    public final View mDividerBottom;


    /**
     * The arguments are positional, and their order differs from the field order. After the four
     * includes come the RelativeLayout, the TextView, the top and bottom divider views, the
     * LinearLayout and the RecyclerView, so callers must follow this signature, not the field
     * list.
     */
    public ListPageBinding(Object bindingComponent, View view, int i, DeviceStatusBinding devicestatusbinding, DeviceVideoStatusBinding2 devicevideostatusbinding, DeviceVideoStatusBinding3 devicevideostatusbinding3, VideoStatusBinding2 videostatusbinding, RelativeLayout relativelayout, TextView textview, View view2, View view3, LinearLayout linearlayout, RecyclerView recyclerview) {
        super(bindingComponent, view, i);
        this.mHeaderInclude = devicestatusbinding;
        this.mFooterInclude = devicevideostatusbinding;
        this.mSideInclude = devicevideostatusbinding3;
        this.mToolbarInclude = videostatusbinding;
        this.mContainer = relativelayout;
        this.mTitleView = textview;
        this.mDividerTop = view2;
        this.mDividerBottom = view3;
        this.mListContainer = linearlayout;
        this.mRecyclerList = recyclerview;
    }

    public abstract void setStateOne(AddedGroupFragment addedgroupfragment);

    public abstract void setStateTwo(GroupViewModel groupviewmodel);


}
