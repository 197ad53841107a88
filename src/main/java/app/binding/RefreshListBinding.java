/*
 * Holds typed references to a list screen built around a SmartRefreshLayout: a header with back
 * button and titles, two RecyclerViews, and empty, loading, status and footer panels. The abstract
 * class extends ViewDataBinding and adds no behaviour. A concrete subclass looks up the views and
 * passes them by position to the constructor, which stores each in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView actionIcon;

  /**
   * The main list. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView emptyIcon;

  /**
   * Nothing in this class switches between the empty, loading and list views; whoever holds the
   * binding decides which one is visible.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView actionSubtitle;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusDescText;

  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * A second RecyclerView, also left without an adapter or layout manager by this class.
   */
  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final ConstraintLayout thirdLayout;

  /**
   * Pull-to-refresh and load-more callbacks from the SmartRefreshLayout library are not attached
   * here and must be set on this field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final TextView endText;

  /**
   * Parameters are matched by position, and many share the ConstraintLayout, TextView or
   * AppCompatImageView type. Swapping two of the same type therefore compiles but wires fields to
   * the wrong views, so subclass calls must be kept in step with this signature.
   */
  public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, TextView titleText, ConstraintLayout topLayout,
      TextView subtitleText, AppCompatImageView actionIcon, RecyclerView listRecycler,
      ConstraintLayout bodyLayout, ConstraintLayout footerLayout, ConstraintLayout bottomLayout,
      AppCompatImageView emptyIcon, ConstraintLayout emptyLayout, AppCompatTextView emptyText,
      ConstraintLayout loadingLayout, AppCompatTextView actionText, AppCompatTextView actionSubtitle,
      AppCompatImageView moreIcon, AppCompatTextView moreText, TextView statusText,
      TextView statusDescText, AppCompatImageView statusIcon, RecyclerView secondRecycler,
      TextView secondText, ConstraintLayout secondLayout, AppCompatImageView secondIcon,
      ConstraintLayout thirdLayout, SmartRefreshLayout refreshLayout, AppCompatImageView endIcon,
      TextView endText) {
    // _localFieldCount tells ViewDataBinding how many observable slots to allocate.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is stored unchanged under the field of the same name. There are no null
    // checks, so the @NonNull annotations depend on what the subclass passes.
    this.backButton = backButton;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.subtitleText = subtitleText;
    this.actionIcon = actionIcon;
    this.listRecycler = listRecycler;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.loadingLayout = loadingLayout;
    this.actionText = actionText;
    this.actionSubtitle = actionSubtitle;
    this.moreIcon = moreIcon;
    this.moreText = moreText;
    this.statusText = statusText;
    this.statusDescText = statusDescText;
    this.statusIcon = statusIcon;
    this.secondRecycler = secondRecycler;
    this.secondText = secondText;
    this.secondLayout = secondLayout;
    this.secondIcon = secondIcon;
    this.thirdLayout = thirdLayout;
    this.refreshLayout = refreshLayout;
    this.endIcon = endIcon;
    this.endText = endText;
  }
}
