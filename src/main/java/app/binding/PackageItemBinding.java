/*
 * Wraps the views of an item layout whose root is a ConstraintLayout. bind looks up twelve
 * children by id in a fixed order and stops at the first one it cannot find. If all are found, it
 * builds an instance holding the root and the twelve views, and getRoot returns that root. A
 * failed lookup ends in a NullPointerException naming the resource id, thrown by the code after
 * the labelled block.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

public final class PackageItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView packageActivityTagTv;

  @NonNull
  public final ConstraintLayout packageBgLayout;

  @NonNull
  public final AppCompatTextView packageDayPriceTv;

  @NonNull
  public final AppCompatTextView packageMonthPriceTv;

  @NonNull
  public final AppCompatTextView packageNameTv;

  @NonNull
  public final AppCompatTextView packageOriginalPriceTv;

  @NonNull
  public final ConstraintLayout packagePriceLayout;

  @NonNull
  public final AppCompatTextView packagePriceTv;

  @NonNull
  public final RecyclerView packageRightList;

  @NonNull
  public final View packageSplitView;

  @NonNull
  public final AppCompatTextView packageSymbolTv;

  @NonNull
  public final AppCompatTextView packageTypeTv;

  /**
   * Stores the views without checks; bind is the path that guarantees none of them is null.
   */
  public PackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView packageActivityTagTv, @NonNull ConstraintLayout packageBgLayout,
      @NonNull AppCompatTextView packageDayPriceTv,
      @NonNull AppCompatTextView packageMonthPriceTv, @NonNull AppCompatTextView packageNameTv,
      @NonNull AppCompatTextView packageOriginalPriceTv,
      @NonNull ConstraintLayout packagePriceLayout, @NonNull AppCompatTextView packagePriceTv,
      @NonNull RecyclerView packageRightList, @NonNull View packageSplitView,
      @NonNull AppCompatTextView packageSymbolTv, @NonNull AppCompatTextView packageTypeTv) {
    this.rootView = rootView;
    this.packageActivityTagTv = packageActivityTagTv;
    this.packageBgLayout = packageBgLayout;
    this.packageDayPriceTv = packageDayPriceTv;
    this.packageMonthPriceTv = packageMonthPriceTv;
    this.packageNameTv = packageNameTv;
    this.packageOriginalPriceTv = packageOriginalPriceTv;
    this.packagePriceLayout = packagePriceLayout;
    this.packagePriceTv = packagePriceTv;
    this.packageRightList = packageRightList;
    this.packageSplitView = packageSplitView;
    this.packageSymbolTv = packageSymbolTv;
    this.packageTypeTv = packageTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, the same object passed in as rootView.
    return rootView;
  }

  @NonNull
  public static PackageItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error can name the view that
    // was missing.
    int id;
    // A break leaves the block and falls through to the throw below; reaching the return skips
    // that code entirely.
    missingId: {
      id = R.id.packageActivityTagTv;
      // findChildViewById searches the root's descendants, not the root itself. A view with this
      // id but another type fails the cast with ClassCastException rather than the missing-view
      // error.
      AppCompatTextView packageActivityTagTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageActivityTagTv == null) {
        break missingId;
      }

      // The resource id name differs from the field it fills: packageBgV goes into
      // packageBgLayout, just as packagePriceCl, packageRightRv and packageSplitV do for their
      // fields.
      id = R.id.packageBgV;
      ConstraintLayout packageBgLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageBgLayout == null) {
        break missingId;
      }

      id = R.id.packageDayPriceTv;
      AppCompatTextView packageDayPriceTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageDayPriceTv == null) {
        break missingId;
      }

      id = R.id.packageMonthPriceTv;
      AppCompatTextView packageMonthPriceTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageMonthPriceTv == null) {
        break missingId;
      }

      id = R.id.packageNameTv;
      AppCompatTextView packageNameTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.packageOriginalPriceTv;
      AppCompatTextView packageOriginalPriceTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageOriginalPriceTv == null) {
        break missingId;
      }

      id = R.id.packagePriceCl;
      ConstraintLayout packagePriceLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packagePriceLayout == null) {
        break missingId;
      }

      id = R.id.packagePriceTv;
      AppCompatTextView packagePriceTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packagePriceTv == null) {
        break missingId;
      }

      id = R.id.packageRightRv;
      RecyclerView packageRightList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageRightList == null) {
        break missingId;
      }

      id = R.id.packageSplitV;
      // Only a plain View is needed here, so no cast is made.
      View packageSplitView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageSplitView == null) {
        break missingId;
      }

      id = R.id.packageSymbolTv;
      AppCompatTextView packageSymbolTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageSymbolTv == null) {
        break missingId;
      }

      id = R.id.packageTypeTv;
      AppCompatTextView packageTypeTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (packageTypeTv == null) {
        break missingId;
      }

      // Every lookup succeeded; the root itself must be a ConstraintLayout or this cast throws.
      return new PackageItemBinding((ConstraintLayout) rootView, packageActivityTagTv,
          packageBgLayout, packageDayPriceTv, packageMonthPriceTv, packageNameTv,
          packageOriginalPriceTv, packagePriceLayout, packagePriceTv, packageRightList,
          packageSplitView, packageSymbolTv, packageTypeTv);
    }
    // getResourceName gives the full "package:type/entry" form. For example, if packageNameTv is
    // absent, id still holds R.id.packageNameTv and the message ends in ":id/packageNameTv".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the missing one never run, so only the first absent view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
