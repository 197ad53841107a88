/*
 * Abstract holder for a selectable list row in a ConstraintLayout: check box, title, subtitle,
 * hint, icon, arrow, action and OK buttons, divider and bottom line. Subclasses pass the views to
 * the constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.RoundCheckBox;

public abstract class ItemSelectBinding extends ViewDataBinding {
    public final Button actionBtn;
    public final View divider;
    public final AppCompatImageView arrowIv;
    public final View bottomLine;
    public final RoundCheckBox checkBox;
    public final AppCompatTextView hintTv;
    public final AppCompatImageView iconIv;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleTv;
    public final AppCompatTextView titleTv;
    public final Button okBtn;

    /**
     * The parameter order differs from the field order. The views go in as check box, title,
     * action button, root, icon, divider, arrow, bottom line, subtitle, hint and OK button.
     * Swapping two arguments of the same type still compiles but wires the wrong field.
     */
    public ItemSelectBinding(Object bindingComponent, View view, int localFieldCount, RoundCheckBox roundCheckBox, AppCompatTextView appCompatTextView, Button button, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, View view2, AppCompatImageView appCompatImageView2, View view3, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, Button button2) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = roundCheckBox;
        this.titleTv = appCompatTextView;
        this.actionBtn = button;
        this.rootLayout = constraintLayout;
        this.iconIv = appCompatImageView;
        this.divider = view2;
        this.arrowIv = appCompatImageView2;
        this.bottomLine = view3;
        this.subtitleTv = appCompatTextView2;
        this.hintTv = appCompatTextView3;
        this.okBtn = button2;
    }
}
