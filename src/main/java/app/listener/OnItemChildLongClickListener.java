/*
 * Callback for a long press on a child view within an item, returning a boolean to its caller.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildLongClickListener {

    boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
