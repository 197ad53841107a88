/*
 * Holds final references to the eleven views of a camera-naming screen: title and prompt texts, a
 * name input with its clear icon and layout, time-zone and use-selection texts, a use list and a
 * next button. The constructor passes three base arguments to ViewDataBinding and stores each view
 * once, so the references stay fixed for the life of the binding. A subclass supplies the views in
 * parameter order. No variables or binding logic are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CameraNameBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cameraNameTitleTv;

  @NonNull
  public final AppCompatImageView clearInputNameIv;

  @NonNull
  public final AppCompatEditText inputNameEt;

  @NonNull
  public final RelativeLayout inputNameLayout;

  @NonNull
  public final AppCompatTextView inputPromptTv;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatTextView selectTimeZoneTv;

  @NonNull
  public final AppCompatTextView selectUsePromptTv;

  @NonNull
  public final AppCompatTextView selectUseTitleTv;

  @NonNull
  public final AppCompatTextView timeZoneTitleTv;

  @NonNull
  public final RecyclerView useListRv;

  /**
   * Parameters are in field order, but six of them are AppCompatTextView, so two swapped text
   * views would still compile and bind wrongly.
   */
  public CameraNameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cameraNameTitleTv, AppCompatImageView clearInputNameIv,
      AppCompatEditText inputNameEt, RelativeLayout inputNameLayout,
      AppCompatTextView inputPromptTv, AppCompatButton nextButton,
      AppCompatTextView selectTimeZoneTv, AppCompatTextView selectUsePromptTv,
      AppCompatTextView selectUseTitleTv, AppCompatTextView timeZoneTitleTv,
      RecyclerView useListRv) {
    // _localFieldCount sizes the parent's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraNameTitleTv = cameraNameTitleTv;
    this.clearInputNameIv = clearInputNameIv;
    this.inputNameEt = inputNameEt;
    this.inputNameLayout = inputNameLayout;
    this.inputPromptTv = inputPromptTv;
    this.nextButton = nextButton;
    this.selectTimeZoneTv = selectTimeZoneTv;
    this.selectUsePromptTv = selectUsePromptTv;
    this.selectUseTitleTv = selectUseTitleTv;
    this.timeZoneTitleTv = timeZoneTitleTv;
    this.useListRv = useListRv;
  }
}
