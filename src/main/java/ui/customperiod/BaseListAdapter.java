/*
 * RecyclerView adapter that inflates one layout for every row, lets a subclass fill each row
 * through convert, and keeps one selected position. A tap moves the selection, rebinds the old and
 * new rows so their selected state updates, then tells the select listener and then the click
 * listener.
 */
package ui.customperiod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;
import listener.OnItemSelectListener;
import viewholder.BaseViewHolder2;

/**
 * List adapter of one row layout; subclasses fill a row in convert. A tap marks the row selected
 * and tells both listeners its position.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder2> {
    protected final Context mContext;
    protected final List<Object> mList;
    private final int layoutResId;
    /**
     * -1 means no row is selected; getSelectedPosition returns it as is.
     */
    private int selectedPosition = -1;
    private OnItemSelectListener onItemSelectListener;
    private OnItemClickListener onItemClickListener;

    @SuppressWarnings("unchecked")
    public BaseListAdapter(Context context, List list, int layoutResId) {
        this.mContext = context;
        // A null list becomes an empty one; otherwise the caller's list object is used without
        // copying, so its later changes show once the adapter is notified.
        this.mList = list == null ? new ArrayList<>() : (List<Object>) list;
        this.layoutResId = layoutResId;
    }

    public abstract void convert(BaseViewHolder2 helper, Object item);

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder2(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        convert(holder, mList.get(position));
        // Set on every bind, because a recycled row view may still carry another row's selected
        // state.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than from the bind-time position, which may be stale after
            // inserts or removals; NO_POSITION means the row is leaving the list.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            int old = selectedPosition;
            selectedPosition = pos;
            // Example: with row 2 selected, a tap on row 5 rebinds rows 2 and 5, so 2 loses and 5
            // gains the selected state; tapping row 5 again rebinds it twice.
            if (old >= 0) notifyItemChanged(old);
            notifyItemChanged(pos);
            if (onItemSelectListener != null) onItemSelectListener.onItemSelected(pos);
            if (onItemClickListener != null) onItemClickListener.onItemClick(pos);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
