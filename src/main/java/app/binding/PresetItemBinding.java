/*
 * Declares the data-binding base for a preset row. The row holds a title, top and bottom line
 * views, and left and right preset name texts. Its one @Bindable variable holds a PresetFragment,
 * and subclasses implement the setter for it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.PresetFragment;

public abstract class PresetItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView presetTitle;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final View topLine;
    @NonNull
    public final AppCompatTextView leftPresetName;
    @NonNull
    public final AppCompatTextView rightPresetName;

    /**
     * The five view fields are fixed at construction, while this variable can change with each
     * setPresetItem call, including to null.
     */
    @Bindable
    public PresetFragment mPresetItem;

    public PresetItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView presetTitle,
        View bottomLine, View topLine, AppCompatTextView leftPresetName, AppCompatTextView rightPresetName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.presetTitle = presetTitle;
        this.bottomLine = bottomLine;
        this.topLine = topLine;
        this.leftPresetName = leftPresetName;
        this.rightPresetName = rightPresetName;
    }

    public abstract void setPresetItem(@Nullable PresetFragment presetItem);
}
