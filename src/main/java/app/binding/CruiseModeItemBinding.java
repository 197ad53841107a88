/*
 * Declares the data-binding base for a cruise mode item with one RadioButton and two @Bindable
 * variables, a view model and a model. The concrete subclass must implement both setters.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel;

public abstract class CruiseModeItemBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton selectRadio;

    @Bindable
    public IntelligentCruiseViewModel mViewModel;

    @Bindable
    public IntelligentCruiseModel mModel;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. Only selectRadio is stored here.
     */
    public CruiseModeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton selectRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectRadio = selectRadio;
    }

    public abstract void setViewModel(@Nullable IntelligentCruiseViewModel viewModel);

    public abstract void setModel(@Nullable IntelligentCruiseModel model);
}
