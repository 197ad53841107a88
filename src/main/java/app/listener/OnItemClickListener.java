/*
 * Callback that receives the adapter, the clicked item view and its position.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
