/*
 * Abstract data binding for a group list item. It keeps final references to the item's views and
 * declares two bindable variables, a title string and a group presenter, which a concrete subclass
 * fills through setTitle and setGroupInfo and then applies to the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.grouping.ui.GroupPresenter;

public abstract  class GroupItemBinding extends ViewDataBinding {

    public final ImageView arrowImage;

    public final RelativeLayout headerLayout;

    public final AppCompatTextView nameText;

    @Bindable
    public GroupPresenter mGroupInfo;

    public final ImageView avatarImage;

    @Bindable
    public String mTitle;

    public final ImageView moreImage;

    public final RelativeLayout contentLayout;

    public final Group emptyGroup;

    public final AppCompatImageView addImage;


    public final View dividerView;

    public final AppCompatTextView countText;
    public final LinearLayout footerLayout;

    /**
     * emptyGroup is a ConstraintLayout Group, so visibility set on it applies to every view it
     * references. Views arrive in an order that differs from field order, and several share a
     * type, so a swapped argument still compiles.
     */
    public GroupItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowImage, RelativeLayout headerLayout, AppCompatTextView nameText, ImageView avatarImage, ImageView moreImage, RelativeLayout contentLayout, Group emptyGroup, AppCompatImageView addImage, View dividerView, AppCompatTextView countText, LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.arrowImage=arrowImage;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.moreImage = moreImage;
        this.contentLayout = contentLayout;
        this.emptyGroup = emptyGroup;
        this.addImage = addImage;
        this.dividerView = dividerView;
        this.countText = countText;
        this.footerLayout = footerLayout;
    }

    /**
     * Both setters accept null; what a null title or presenter shows is left to the subclass.
     */
    public  abstract  void  setTitle(@Nullable String title);
    public  abstract  void  setGroupInfo(@Nullable GroupPresenter groupInfo);

}
