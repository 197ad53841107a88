/*
 * Declares the views of a storage-list layout as final fields for data-binding subclasses,
 * including a RecyclerView, a SmartRefreshLayout and two empty-state layouts. The class declares
 * no binding variable and no abstract setter, so this level holds views only. The constructor
 * hands the binding component, root and local field count to ViewDataBinding, then stores each
 * view as given.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class StorageListBindingBase extends ViewDataBinding {
  public final AppCompatButton button1;

  public final AppCompatImageView arrowIv;

  public final AppCompatImageView arrow1Iv;

  public final LinearLayoutCompat storageDeviceTypeLayout;

  public final AppCompatTextView storageDeviceTypeTv;

  public final AppCompatTextView storageTypeTv;

  public final LinearLayoutCompat storageTypeLayout;

  public final LinearLayoutCompat storageInfoLayout;

  public final AppCompatTextView storageInfoTv;

  public final LinearLayoutCompat emptyStoreLayout;

  public final AppCompatImageView emptyStoreIv;

  public final RecyclerView storageInfoList;

  /**
   * This view comes from the SmartRefreshLayout library, unlike the rest, which are Android or
   * AndroidX widgets.
   */
  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout emptyLayout;

  /**
   * Views are stored in parameter order without null checks. A subclass must keep that order
   * exactly, because several parameters share a type: there are four LinearLayoutCompat, three
   * AppCompatImageView and three AppCompatTextView parameters. A swapped pair of the same type
   * still compiles but stores the wrong view in a field.
   */
  public StorageListBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton button1,
      AppCompatImageView arrowIv, AppCompatImageView arrow1Iv,
      LinearLayoutCompat storageDeviceTypeLayout,
      AppCompatTextView storageDeviceTypeTv, AppCompatTextView storageTypeTv,
      LinearLayoutCompat storageTypeLayout,
      LinearLayoutCompat storageInfoLayout, AppCompatTextView storageInfoTv,
      LinearLayoutCompat emptyStoreLayout, AppCompatImageView emptyStoreIv,
      RecyclerView storageInfoList, SmartRefreshLayout refreshLayout,
      RelativeLayout emptyLayout) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; with no variables
    // declared here, it depends only on what a subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.arrowIv = arrowIv;
    this.arrow1Iv = arrow1Iv;
    this.storageDeviceTypeLayout = storageDeviceTypeLayout;
    this.storageDeviceTypeTv = storageDeviceTypeTv;
    this.storageTypeTv = storageTypeTv;
    this.storageTypeLayout = storageTypeLayout;
    this.storageInfoLayout = storageInfoLayout;
    this.storageInfoTv = storageInfoTv;
    this.emptyStoreLayout = emptyStoreLayout;
    this.emptyStoreIv = emptyStoreIv;
    this.storageInfoList = storageInfoList;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
  }
}
