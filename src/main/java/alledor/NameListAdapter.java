/*
 * Adapter for simple name lists: BaseListAdapter calls convert for each row, which casts the item
 * to TextHolder and writes its getValue text into the row's item_name view.
 */
package alledor;

import android.content.Context;

import com.torrelia.care.viewer.R;

import app.model.TextHolder;
import viewholder.BaseViewHolder2;
import ui.customperiod.BaseListAdapter;

import java.util.List;

public class NameListAdapter extends BaseListAdapter {

    public NameListAdapter(Context mContext, List mList, int layoutResId) {
        super(mContext, mList, layoutResId);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        TextHolder holder = (TextHolder) item;
        bindItem(helper, holder);
    }

    public void bindItem(BaseViewHolder2 helper, TextHolder holder) {
        helper.setText(R.id.item_name, holder.getValue());
    }
}
