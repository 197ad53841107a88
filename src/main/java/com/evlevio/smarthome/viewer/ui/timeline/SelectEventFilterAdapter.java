/*
 * Binds EventFilterBean items to chip-like TextViews built in code, each styled from the bean's
 * resource ids with its close icon at the end. setData stores the caller's list reference rather
 * than a copy. A tap therefore removes the bean from the caller's own list as well; the adapter
 * then rebinds everything and hands the removed bean to the OnItemClickCallback.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of chosen event filters. Each chip shows the filter's name in its colours with a close
 * icon; tapping a chip unchecks that filter, drops it from the row and reports it.
 */
class SelectEventFilterAdapter extends RecyclerView.Adapter<SelectEventFilterAdapter.Holder> {
    private final Context context;
    private List<EventFilterBean> data = new ArrayList<>();
    private OnItemClickCallback<EventFilterBean> listener;

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    SelectEventFilterAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickCallback<EventFilterBean> listener) {
        this.listener = listener;
    }

    public void setData(List<EventFilterBean> data) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // This is 8 dp in whole pixels, truncated by the cast. At density 2.0, pad is 16 px: 16 px
        // on the sides, 8 px top and bottom, and an 8 px gap before the icon.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setCompoundDrawablePadding(pad / 2);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The end margin spaces the chips apart in the row.
        lp.setMarginEnd(pad);
        tv.setLayoutParams(lp);
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EventFilterBean bean = data.get(position);
        holder.text.setText(bean.getEventName());
        // A 0 id is treated as unset and skipped, for both the text colour and the background.
        if (bean.getSelectTextColorRes() != 0) {
            holder.text.setTextColor(bean.getSelectTextColorRes());
        }
        if (bean.getSelectEventBGRes() != 0) {
            holder.text.setBackgroundResource(bean.getSelectEventBGRes());
        }
        // The close icon goes on the end side, which is the right in left-to-right layouts.
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, bean.getSelectCloseImgRes(), 0);
        holder.text.setOnClickListener(v -> {
            bean.setChecked(false);
            // remove uses EventFilterBean.equals, which compares only eventId, so the first bean
            // with the same id is dropped.
            data.remove(bean);
            // The whole list is rebound because the positions after the removed chip shift.
            notifyDataSetChanged();
            // The callback runs after removal, so a listener that reads the list already sees it
            // without the bean.
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
