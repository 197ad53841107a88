/*
 * Declares seven view fields and two bindable variables, presetAdapter and presetModel, for a
 * layout. A concrete subclass supplies the setters and whatever the layout does with those
 * variables. The constructor passes bindingComponent, root and localFieldCount to ViewDataBinding
 * and then only stores the views given to it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

public abstract class PresetEditBinding2 extends ViewDataBinding {

    public final AppCompatImageView ivFirst;
    public final AppCompatImageView ivSecond;
    public final View viewFirst;
    public final View viewSecond;
    public final AppCompatImageView ivThird;
    public final AppCompatTextView tvTitle;
    public final AppCompatImageView ivFourth;
    /**
     * Unlike the view fields, these are not final, so they can change after construction; the
     * constructor leaves both null.
     */
    public PresetEditListAdapter presetAdapter;
    public PresetModel presetModel;

    public PresetEditBinding2(Object bindingComponent, View root, int localFieldCount,
                              AppCompatImageView ivFirst,
                              AppCompatImageView ivSecond,
                              View viewFirst,
                              View viewSecond,
                              AppCompatImageView ivThird,
                              AppCompatTextView tvTitle,
                              AppCompatImageView ivFourth) {
        super(bindingComponent, root, localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.ivThird = ivThird;
        this.tvTitle = tvTitle;
        this.ivFourth = ivFourth;
    }

    /**
     * Abstract, so each subclass decides how a new adapter or model is stored and when a rebind is
     * requested.
     */
    public abstract void setPresetAdapter(
            PresetEditListAdapter presetAdapter);

    public abstract void setPresetModel(
            PresetModel presetModel);

}
