/*
 * Declares the typed view fields and a bindable activity variable for a panel of light options on
 * a group live-video screen. The concrete subclass LightSettingsBinding resolves the views and
 * passes them to the constructor. Six option rows each pair a container view with an image view,
 * alongside a cancel button, thirteen numbered text views and six plain views. Every view field is
 * final and set only in the constructor; mActivity is the one mutable member and changes through
 * the abstract setActivity.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class GroupLiveVideoBinding4 extends ViewDataBinding {

    /**
     * Each option row pairs a container view with an image view: in LightSettingsBinding,
     * lightAutoView comes from the light_auto id (slot 12) and lightAutoIv from light_auto_iv
     * (slot 28).
     */
    @NonNull
    public final View lightAutoView;
    @NonNull
    public final ImageView lightAutoIv;
    @NonNull
    public final Button lightCancelBtn;
    @NonNull
    public final View lightIrView;
    @NonNull
    public final ImageView lightIrIv;
    @NonNull
    public final View lightOpen1View;
    /**
     * The 1/3/6/10 rows are not declared in numeric order, here or in the constructor; only the
     * constructor parameter order has to match what subclasses pass.
     */
    @NonNull
    public final View lightOpen10View;
    @NonNull
    public final ImageView lightOpen10Iv;
    @NonNull
    public final ImageView lightOpen1Iv;
    @NonNull
    public final View lightOpen3View;
    @NonNull
    public final ImageView lightOpen3Iv;
    @NonNull
    public final View lightOpen6View;
    @NonNull
    public final ImageView lightOpen6Iv;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * The number in a text view's name does not follow its slot: LightSettingsBinding fills
     * textView0 from slot 1 but textView1 from slot 14, so check the id table before relying on
     * the number.
     */
    @NonNull
    public final TextView textView0;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    /**
     * LightSettingsBinding fills view1 through view6 from slots 2 through 7, in the same order as
     * their numbers.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    @NonNull
    public final View view6;

    @Bindable
    public GroupLiveVideoActivity1 mActivity;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then copies
     * each view argument into its field. Arguments are positional, so any reorder here needs the
     * same reorder in LightSettingsBinding's super call.
     */
    public GroupLiveVideoBinding4(Object _bindingComponent, View _root,
                                  int _localFieldCount, View lightAutoView,
                                  ImageView lightAutoIv, Button lightCancelBtn, View lightIrView, ImageView lightIrIv,
                                  View lightOpen1View, View lightOpen10View, ImageView lightOpen10Iv,
                                  ImageView lightOpen1Iv, View lightOpen3View, ImageView lightOpen3Iv,
                                  View lightOpen6View, ImageView lightOpen6Iv, RelativeLayout rootLayout,
                                  TextView textView0, TextView textView1, TextView textView10, TextView textView11,
                                  TextView textView12, TextView textView2, TextView textView3, TextView textView4,
                                  TextView textView5, TextView textView6, TextView textView7, TextView textView8,
                                  TextView textView9, View view1, View view2, View view3, View view4,
                                  View view5, View view6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lightAutoView = lightAutoView;
        this.lightAutoIv = lightAutoIv;
        this.lightCancelBtn = lightCancelBtn;
        this.lightIrView = lightIrView;
        this.lightIrIv = lightIrIv;
        this.lightOpen1View = lightOpen1View;
        this.lightOpen10View = lightOpen10View;
        this.lightOpen10Iv = lightOpen10Iv;
        this.lightOpen1Iv = lightOpen1Iv;
        this.lightOpen3View = lightOpen3View;
        this.lightOpen3Iv = lightOpen3Iv;
        this.lightOpen6View = lightOpen6View;
        this.lightOpen6Iv = lightOpen6Iv;
        this.rootLayout = rootLayout;
        this.textView0 = textView0;
        this.textView1 = textView1;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    /**
     * Implemented by each concrete layout binding; LightSettingsBinding's version only assigns
     * mActivity.
     */
    public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);
}
