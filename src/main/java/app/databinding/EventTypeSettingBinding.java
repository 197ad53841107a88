/*
 * Abstract binding for an event-type settings screen. It stores a final reference for each alarm
 * and row view, including three SwitchCompat toggles and one constraint Group, plus a mutable
 * activity reference that subclasses handle through the abstract setActivity. A concrete subclass
 * passes the mapped views in constructor order, and unlike DoorbellSettingBinding, that order
 * matches the field declarations one for one.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;

public abstract class EventTypeSettingBinding extends ViewDataBinding {

    /**
     * This field is not assigned by the constructor, so it is null until a subclass sets it.
     */
    public EventTypeSettingActivity activity;
    public final AppCompatImageView alarmIcon;
    public final RelativeLayout alarmRow;
    public final AppCompatTextView alarmTitle;
    public final RelativeLayout row1;
    public final AppCompatImageView icon1;
    public final RelativeLayout row2;
    public final RelativeLayout row3;
    public final SwitchCompat toggle1;
    public final AppCompatTextView text1;
    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references.
     */
    public final Group group;
    public final AppCompatImageView icon2;
    public final RelativeLayout row4;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final RelativeLayout row5;
    public final SwitchCompat toggle2;
    public final AppCompatTextView text4;
    public final AppCompatImageView icon3;
    public final AppCompatTextView text5;
    public final RelativeLayout row6;
    public final AppCompatTextView text6;
    public final SwitchCompat toggle3;
    public final AppCompatImageView icon4;
    public final RelativeLayout row7;
    public final AppCompatImageView icon5;
    public final RelativeLayout row8;
    public final AppCompatTextView text7;
    public final AppCompatImageView icon6;
    public final AppCompatImageView icon7;
    public final RelativeLayout row9;
    public final AppCompatTextView text8;
    public final AppCompatImageView icon8;
    public final RelativeLayout row10;
    public final AppCompatTextView text9;
    public final RelativeLayout row11;
    public final AppCompatImageView icon9;
    public final RelativeLayout row12;
    public final AppCompatTextView text10;
    public final AppCompatTextView text11;
    public final AppCompatImageView icon10;
    public final RelativeLayout row13;
    public final AppCompatTextView text12;
    public final AppCompatTextView text13;
    public final AppCompatTextView text14;

    /**
     * Abstract, so the concrete binding defines how the activity is stored.
     */
    public abstract void setActivity(final EventTypeSettingActivity activity);

    /**
     * Many neighbouring parameters share a type, for example row2 and row3, text2 and text3, icon6
     * and icon7, text10 and text11, and text12 to text14. Swapping any such pair compiles but
     * binds the wrong view.
     */
    public EventTypeSettingBinding(final Object bindingComponent, final View root, final int n, final AppCompatImageView alarmIcon, final RelativeLayout alarmRow, final AppCompatTextView alarmTitle, final RelativeLayout row1, final AppCompatImageView icon1, final RelativeLayout row2, final RelativeLayout row3, final SwitchCompat toggle1, final AppCompatTextView text1, final Group group, final AppCompatImageView icon2, final RelativeLayout row4, final AppCompatTextView text2, final AppCompatTextView text3, final RelativeLayout row5, final SwitchCompat toggle2, final AppCompatTextView text4, final AppCompatImageView icon3, final AppCompatTextView text5, final RelativeLayout row6, final AppCompatTextView text6, final SwitchCompat toggle3, final AppCompatImageView icon4, final RelativeLayout row7, final AppCompatImageView icon5, final RelativeLayout row8, final AppCompatTextView text7, final AppCompatImageView icon6, final AppCompatImageView icon7, final RelativeLayout row9, final AppCompatTextView text8, final AppCompatImageView icon8, final RelativeLayout row10, final AppCompatTextView text9, final RelativeLayout row11, final AppCompatImageView icon9, final RelativeLayout row12, final AppCompatTextView text10, final AppCompatTextView text11, final AppCompatImageView icon10, final RelativeLayout row13, final AppCompatTextView text12, final AppCompatTextView text13, final AppCompatTextView text14) {
        // n is ViewDataBinding's local field count, the number of observable fields the subclass
        // tracks.
        super(bindingComponent, root, n);
        this.alarmIcon = alarmIcon;
        this.alarmRow = alarmRow;
        this.alarmTitle = alarmTitle;
        this.row1 = row1;
        this.icon1 = icon1;
        this.row2 = row2;
        this.row3 = row3;
        this.toggle1 = toggle1;
        this.text1 = text1;
        // group is the only Group parameter, so passing another view type in its place fails to
        // compile.
        this.group = group;
        this.icon2 = icon2;
        this.row4 = row4;
        this.text2 = text2;
        this.text3 = text3;
        this.row5 = row5;
        this.toggle2 = toggle2;
        this.text4 = text4;
        this.icon3 = icon3;
        this.text5 = text5;
        this.row6 = row6;
        this.text6 = text6;
        // toggle1, toggle2 and toggle3 keep declaration order; since all three are SwitchCompat,
        // exchanging two of them would compile silently.
        this.toggle3 = toggle3;
        this.icon4 = icon4;
        this.row7 = row7;
        this.icon5 = icon5;
        this.row8 = row8;
        this.text7 = text7;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.row9 = row9;
        this.text8 = text8;
        this.icon8 = icon8;
        this.row10 = row10;
        this.text9 = text9;
        this.row11 = row11;
        this.icon9 = icon9;
        this.row12 = row12;
        this.text10 = text10;
        this.text11 = text11;
        this.icon10 = icon10;
        // row13 is the last RelativeLayout. The text12, text13 and text14 trio that follows is the
        // easiest run to misorder.
        this.row13 = row13;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
    }
}
