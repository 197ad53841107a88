/*
 * Abstract holder of 26 view references for a settings screen: six row layouts, nine text labels,
 * four switches, four dividers, two images and a content group. It declares no variables or
 * setters. The constructor only stores each argument in the matching final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final View dividerFirst;
    @NonNull
    public final View dividerFourth;
    @NonNull
    public final View dividerSecond;
    @NonNull
    public final View dividerThird;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupContent;
    @NonNull
    public final RelativeLayout layoutRow1;
    @NonNull
    public final RelativeLayout layoutRow2;
    @NonNull
    public final RelativeLayout layoutRow3;
    @NonNull
    public final RelativeLayout layoutRow4;
    @NonNull
    public final RelativeLayout layoutRow5;
    @NonNull
    public final RelativeLayout layoutRow6;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCaption;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFooter;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * These three are plain TextViews, unlike the six AppCompatTextView labels, so only TextView
     * methods can be used on them through these fields.
     */
    @NonNull
    public final android.widget.TextView tvDetail;
    @NonNull
    public final android.widget.TextView tvNote;
    @NonNull
    public final android.widget.TextView tvValue;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchFirst;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchFourth;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchSecond;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchThird;

    /**
     * Parameters are matched by position, in an order that mixes types (for example, layoutRow5
     * comes before dividerFirst). Six RelativeLayouts, four Views, four switches, six
     * AppCompatTextViews and three TextViews share types, so a swap within one of these groups
     * compiles and wires the wrong view.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldId,
        @NonNull androidx.appcompat.widget.AppCompatTextView tvTitle,
        @NonNull androidx.appcompat.widget.AppCompatImageView ivIcon,
        @NonNull RelativeLayout layoutRow1,
        @NonNull androidx.appcompat.widget.AppCompatTextView tvSubtitle,
        @NonNull androidx.constraintlayout.widget.Group groupContent,
        @NonNull androidx.appcompat.widget.SwitchCompat switchFirst, @NonNull android.widget.TextView tvValue,
        @NonNull RelativeLayout layoutRow2,
        @NonNull RelativeLayout layoutRow3,
        @NonNull androidx.appcompat.widget.AppCompatTextView tvLabel,
        @NonNull androidx.appcompat.widget.AppCompatImageView ivArrow,
        @NonNull RelativeLayout layoutRow4,
        @NonNull androidx.appcompat.widget.SwitchCompat switchSecond,
        @NonNull RelativeLayout layoutRow5,
        @NonNull View dividerFirst,
        @NonNull android.widget.TextView tvDetail,
        @NonNull View dividerSecond,
        @NonNull View dividerThird,
        @NonNull android.widget.TextView tvNote,
        @NonNull View dividerFourth,
        @NonNull androidx.appcompat.widget.SwitchCompat switchThird,
        @NonNull androidx.appcompat.widget.AppCompatTextView tvHint,
        @NonNull androidx.appcompat.widget.SwitchCompat switchFourth,
        @NonNull RelativeLayout layoutRow6,
        @NonNull androidx.appcompat.widget.AppCompatTextView tvCaption,
        @NonNull androidx.appcompat.widget.AppCompatTextView tvFooter) {
        // Each field is assigned exactly once, here. No null checks are made despite the @NonNull
        // annotations.
        super(bindingComponent, root, localFieldId);
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.layoutRow1 = layoutRow1;
        this.tvSubtitle = tvSubtitle;
        this.groupContent = groupContent;
        this.switchFirst = switchFirst;
        this.tvValue = tvValue;
        this.layoutRow2 = layoutRow2;
        this.layoutRow3 = layoutRow3;
        this.tvLabel = tvLabel;
        this.ivArrow = ivArrow;
        this.layoutRow4 = layoutRow4;
        this.switchSecond = switchSecond;
        this.layoutRow5 = layoutRow5;
        this.dividerFirst = dividerFirst;
        this.tvDetail = tvDetail;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.tvNote = tvNote;
        this.dividerFourth = dividerFourth;
        this.switchThird = switchThird;
        this.tvHint = tvHint;
        this.switchFourth = switchFourth;
        this.layoutRow6 = layoutRow6;
        this.tvCaption = tvCaption;
        this.tvFooter = tvFooter;
    }
}
