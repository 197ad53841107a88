/*
 * Interface, restricted to the library group prefix, for objects whose Drawable can be set and
 * read back.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface DrawableHolder {
  void setDrawable(Drawable drawable);

  Drawable getDrawable();
}
