/*
 * Abstract data binding for a preset list item: six views plus five variables (adapter, preset,
 * position, selected and view model) that a subclass binds. Only adapter and preset have getters
 * here; all five setters are abstract and left to the concrete binding. presetImge is a second
 * final reference to the same view as checkIcon.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.adapter.PresetAdapter;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

public abstract class PresetItemBinding3 extends ViewDataBinding {
  public final View container;

  public final View selectedIndicator;

  public final View selectedBackground;

  public final AppCompatImageView checkIcon;

  public final TextView nameTv;

  public final ImageView thumbnailIcon;

  public PresetAdapter mAdapter;

  public PresetModel mPreset;

  /**
   * Position and selected are boxed types, so they can be null until they are set.
   */
  public Integer mPosition;

  public Boolean mSelected;

  public PresetPositionViewModle mViewModel;

  /**
   * presetImge is assigned from checkIcon here, so both fields point to the same object. Java
   * allows a constructor to assign a final field that is declared below it.
   */
  public PresetItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      View container, View selectedIndicator, View selectedBackground, AppCompatImageView checkIcon,
      TextView nameTv, ImageView thumbnailIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.selectedIndicator = selectedIndicator;
    this.selectedBackground = selectedBackground;
    this.checkIcon = checkIcon;
    this.nameTv = nameTv;
    this.thumbnailIcon = thumbnailIcon;
    this.presetImge = checkIcon;
  }

  /** The preset picture (checkIcon, R.id.preset_imge) under the name PresetAdapter uses. */
  public final ImageView presetImge;

  public PresetAdapter getAdapter() {
    return mAdapter;
  }

  public PresetModel getPreset() {
    return mPreset;
  }

  public abstract void setAdapter(PresetAdapter Adapter);

  public abstract void setSelected(Boolean selected);

  public abstract void setPreset(PresetModel preset);

  public abstract void setPosition(Integer position);

  public abstract void setViewModel(PresetPositionViewModle viewModel);
}
