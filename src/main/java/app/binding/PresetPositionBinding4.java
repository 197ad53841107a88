/*
 * Declares a preset-position binding with an icon and a title view, plus two bindable variables, a
 * view model and a presenter fragment. A concrete subclass implements the abstract setters that
 * assign them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;

public abstract class PresetPositionBinding4 extends ViewDataBinding {

    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final TextView titleTv;

    /**
     * Both variables are public, and their setters accept null; each subclass decides whether
     * assigning them triggers a rebind.
     */
    @Bindable
    public PresetPositionViewModle mViewModel;
    @Bindable
    public PresetFragment mPresenter;

    public PresetPositionBinding4(Object _bindingComponent, View _root,
                                  int _localFieldCount, ImageView iconIv,
                                  TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.titleTv = titleTv;
    }

    public abstract void setViewModel(@Nullable PresetPositionViewModle viewModel);

    public abstract void setPresenter(@Nullable PresetFragment presenter);

}
