/*
 * Wraps a single view as a view binding whose root and only child field are the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import binding.ViewBinding;

public final class ViewRootBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View viewRoot;

  public ViewRootBinding(@NonNull View rootView, @NonNull View viewRoot) {
    this.rootView = rootView;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRootBinding bind(@NonNull View rootView) {
    // A null view fails fast with "rootView" as the message. Otherwise rootView and viewRoot both
    // hold the given view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRootBinding(rootView, rootView);
  }
}
