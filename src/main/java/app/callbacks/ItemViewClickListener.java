/*
 * Click listener that receives both the clicked View and an associated Object value.
 */
package app.callbacks;

import android.view.View;

public interface ItemViewClickListener<T> {
    void onViewClick(View view, Object value);
}
