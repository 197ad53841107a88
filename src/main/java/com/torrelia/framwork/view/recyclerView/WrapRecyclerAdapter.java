/*
 * Maps each list position to a header, an inner row or a footer by subtracting the header count.
 * Only inner rows are handed to the wrapped adapter. Header and footer views are reused as given,
 * with one view type each.
 */
package com.torrelia.framwork.view.recyclerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The list adapter of a {@link WrapRecyclerView} with header and footer views: the headers come
 * first, then the wrapped adapter's rows, then the footers. Header and footer rows use negative
 * view types (their index), so they never clash with the wrapped adapter's types.
 */
public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<View> headers;
    private final List<View> footers;
    private final RecyclerView.Adapter adapter;

    public WrapRecyclerAdapter(List<View> headers, List<View> footers, RecyclerView.Adapter adapter) {
        this.headers = headers;
        this.footers = footers;
        this.adapter = adapter;
    }

    private int innerCount() {
        // A null wrapped adapter counts as zero rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header 0 is type −1 and header 1 is type −2.
            return -1 - position;
        }
        int inner = position - headers.size();
        if (inner < innerCount()) {
            return adapter.getItemViewType(inner);
        }
        // Footers continue the sequence. With 2 headers and 5 rows, position 8 is footer 1 with
        // type −4, which onCreateViewHolder maps back to index 3, that is footers[1].
        return -1 - headers.size() - (inner - innerCount());
    }

    @Override
    public long getItemId(int position) {
        int inner = position - headers.size();
        if (inner >= 0 && inner < innerCount() && adapter.hasStableIds()) {
            return adapter.getItemId(inner);
        }
        // Headers, footers and rows of adapters without stable ids use the position as their id.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < 0) {
            int index = -1 - viewType;
            View view = index < headers.size() ? headers.get(index) : footers.get(index - headers.size());
            // A view can have only one parent, and adding one that still has a parent throws, so
            // it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int inner = position - headers.size();
        // Header and footer holders are not bound; their views keep whatever content they already
        // hold.
        if (inner >= 0 && inner < innerCount()) {
            adapter.onBindViewHolder(holder, inner);
        }
    }
}
