/*
 * Declares the data-binding holder for a landscape live-video control layout as an abstract
 * ViewDataBinding. Its constructor takes thirty-one views and one nested status binding from the
 * caller, then looks up twenty-one more controls by id on the root. Both inflate methods go
 * through ViewDataBinding.inflateInternal with this layout's id; the three-argument form supplies
 * DataBindingUtil's default component. The result is cast to this type, so whatever instance
 * inflateInternal returns must extend this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

import app.databinding.DormancyDogStatusBinding;

public abstract class LiveVideoLandDogControlBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public final CheckBox checkBox2;

    public final CheckBox checkBox3;

    public final ConstraintLayout controlLayout;

    public final ConstraintLayout controlLayout2;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final Group group;

    public final Guideline guideline1;

    public final Guideline guideline2;

    public final ImageView imageView5;

    public final ImageView imageView6;

    public final ImageView imageView7;

    public final LinearLayout linearLayout;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final ImageView imageView8;

    public final ImageView imageView9;

    /**
     * A nested binding passed in by the caller, so the status area's children are reached through
     * it rather than through fields here.
     */
    public final DormancyDogStatusBinding dormancyDogStatus;

    public final LinearLayoutCompat linearLayoutCompat;

    public final ImageView imageView10;

    public final ImageView imageView11;

    public final RelativeLayout relativeLayout;

    public final ImageView imageView12;

    public final ImageView imageView13;

    public final ImageView imageView14;

    public final ImageView imageView15;

    public final ImageView imageView16;

    public final View view;

    // Dog controls, found by id in the inflated layout.
    public final Group controlGroup;
    /**
     * Typed as plain View, so callers must cast before using any widget-specific methods on these
     * controls.
     */
    public final View returnView;
    public final ImageView intercomIcon;
    public final ImageView lightIcon;
    public final ImageView icMusicDog;
    public final ImageView icPlayIvDog;
    public final ImageView icLightIvDog;
    public final View vClickUp;
    public final View vClickDown;
    public final View vClickLeft;
    public final View vClickRight;
    public final ImageView frWheelUpDog;
    public final ImageView frWheepDownDog;
    public final ImageView ffWheelDogIv;
    public final ImageView rfWheelDogIv;
    public final ImageView fbWheelDogIv;
    public final ImageView rbWheelDogIv;
    public final View titleIconFirst;
    public final View titleIconSecond;
    public final View titleIconThird;
    public final View titleIconImage;

    /**
     * super runs first with the binding component, root and _localFieldCount; only then are the
     * passed views stored and the extra controls looked up, so all fields are set before the
     * constructor returns.
     */
    public LiveVideoLandDogControlBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CheckBox checkBox, CheckBox checkBox2,
            CheckBox checkBox3, ConstraintLayout controlLayout,
            ConstraintLayout controlLayout2, ImageView imageView1,
            ImageView imageView2, ImageView imageView3,
            ImageView imageView4, Group group, Guideline guideline1,
            Guideline guideline2, ImageView imageView5,
            ImageView imageView6, ImageView imageView7,
            LinearLayout linearLayout, TextView textView1,
            TextView textView2, TextView textView3,
            ImageView imageView8, ImageView imageView9,
            DormancyDogStatusBinding dormancyDogStatus,
            LinearLayoutCompat linearLayoutCompat, ImageView imageView10,
            ImageView imageView11, RelativeLayout relativeLayout,
            ImageView imageView12, ImageView imageView13,
            ImageView imageView14, ImageView imageView15,
            ImageView imageView16, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.controlLayout = controlLayout;
        this.controlLayout2 = controlLayout2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.group = group;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.dormancyDogStatus = dormancyDogStatus;
        this.linearLayoutCompat = linearLayoutCompat;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.relativeLayout = relativeLayout;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.view = view;
        // findViewById searches _root and all its descendants and returns the first match or null;
        // no null check follows, so each of these twenty-one fields is null when the inflated
        // layout has no view with that id. A view of another type under the id throws
        // ClassCastException at the assignment.
        this.controlGroup = _root.findViewById(R.id.controlGroup);
        this.returnView = _root.findViewById(R.id.returnView);
        this.intercomIcon = _root.findViewById(R.id.intercomIcon);
        this.lightIcon = _root.findViewById(R.id.lightIcon);
        this.icMusicDog = _root.findViewById(R.id.icMusicDog);
        this.icPlayIvDog = _root.findViewById(R.id.icPlayIvDog);
        this.icLightIvDog = _root.findViewById(R.id.icLightIvDog);
        this.vClickUp = _root.findViewById(R.id.vClickUp);
        this.vClickDown = _root.findViewById(R.id.vClickDown);
        this.vClickLeft = _root.findViewById(R.id.vClickLeft);
        this.vClickRight = _root.findViewById(R.id.vClickRight);
        this.frWheelUpDog = _root.findViewById(R.id.frWheelUpDog);
        this.frWheepDownDog = _root.findViewById(R.id.frWheepDownDog);
        this.ffWheelDogIv = _root.findViewById(R.id.ffWheelDogIv);
        this.rfWheelDogIv = _root.findViewById(R.id.rfWheelDogIv);
        this.fbWheelDogIv = _root.findViewById(R.id.fbWheelDogIv);
        this.rbWheelDogIv = _root.findViewById(R.id.rbWheelDogIv);
        this.titleIconFirst = _root.findViewById(R.id.titleIconFirst);
        this.titleIconSecond = _root.findViewById(R.id.titleIconSecond);
        this.titleIconThird = _root.findViewById(R.id.titleIconThird);
        this.titleIconImage = _root.findViewById(R.id.titleIconImage);
    }

    /**
     * Callers who pass no component get the default one, which the app can set through
     * DataBindingUtil.setDefaultComponent.
     */
    public static LiveVideoLandDogControlBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveVideoLandDogControlBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout, attaching it to root when attachToRoot is true, and
        // returns the binding for it; the cast fails if that binding is not of this type.
        return (LiveVideoLandDogControlBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.live_video_land_dog_control_layout, root, attachToRoot, component);
    }
}
