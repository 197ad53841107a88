/*
 * Adapter for a tone list in which each ToneItem becomes one of three row kinds: a title row when
 * isTitle is set, a default row when its file name is empty, and a file row otherwise. Rows call
 * back through ToneCallback with their position, and the adapter forwards the ToneItem at that
 * position to the ToneActionCallback listener. The label color and size of the first inflated
 * default row are captured, so recycled default rows can be restored after a highlight.
 */
package app.calrevel.ui;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.calrevel.R;

import java.util.List;

import app.alarm.ui.CalreVelSettingFragment;

import pribevex.binding.TitleBarBaseBinding;
import pribevex.binding.ToneItemBaseBinding;
import pribevex.binding.ToneListBaseBinding;

import model.ToneItem;

import callback.ToneActionCallback;
import callback.ToneCallback;

import holder.ToneViewHolder;

public class ToneSettingAdapter extends RecyclerView.Adapter implements ToneCallback {
    public ToneActionCallback listener;
    public List items;
    public CalreVelSettingFragment context;
    /**
     * View-type codes. getItemViewType checks isTitle before the file name, so a title item with
     * an empty file name is still a title row.
     */
    public final int TYPE_DEFAULT = 1;
    public final int TYPE_ITEM = 2;
    public final int TYPE_TITLE = 3;
    /**
     * Captured once from the first default row inflated; while it is null, unselected default rows
     * keep whatever style their view already had.
     */
    private ColorStateList defaultLabelColors;
    private float defaultLabelSize;

    public ToneSettingAdapter(CalreVelSettingFragment context) {
        this.context = context;
    }

    @Override
    public void onItemPlay(int position) {

        if (this.listener != null) {
            this.listener.onPlay((ToneItem) this.items.get(position));
        }

    }

    @Override
    public void onItemSelect(int position) {
        if (this.listener != null) {
            this.listener.onSelect((ToneItem) this.items.get(position));
        }

    }

    public void bindViewHolder(ToneViewHolder holder, int position) {
        if(this.getItemViewType(position) ==TYPE_DEFAULT){
            ToneItemBaseBinding binding = (ToneItemBaseBinding)holder.getBinding();
            binding.setHandler(this);
            ToneItem item = (ToneItem) this.items.get(position);
            item.setPosition(position);
            binding.setItem(item);
            // An empty or null name shows the default_text string instead.
            binding.label.setText(TextUtils.isEmpty(item.getName()) ? this.context.getString(R.string.default_text) : item.getName());
            // Only a selected, non-custom item gets the theme color, 16 sp text and a hidden
            // divider. Every other row restores the captured defaults, so a recycled row loses an
            // earlier highlight.
            if (item.isSelected() && !item.isCustom()) {
                binding.label.setTextColor(this.context.getResources().getColor(R.color.theme_color));
                binding.label.setTextSize(16.0F);
                binding.divider.setVisibility(View.GONE);
            } else if (this.defaultLabelColors != null) {
                binding.label.setTextColor(this.defaultLabelColors);
                // getTextSize returned pixels, so the size is restored in px, while the
                // highlight's 16.0F is in sp.
                binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultLabelSize);
                binding.divider.setVisibility(View.VISIBLE);
            }

            item.setPosition(position);
            binding.executePendingBindings();
        }else if(this.getItemViewType(position) ==TYPE_TITLE){
            TitleBarBaseBinding binding = (TitleBarBaseBinding)holder.getBinding();
            ToneItem item = (ToneItem) this.items.get(position);
            // An empty name hides the title text and shows the end view instead.
            binding.titleTextTv.setVisibility(TextUtils.isEmpty(item.getName())? View.GONE:View.VISIBLE);
            binding.titleEndTv.setVisibility(TextUtils.isEmpty(item.getName())? View.VISIBLE:View.GONE);
            binding.titleTextTv.setText(item.getName());
            binding.executePendingBindings();
        } else {
            ToneListBaseBinding binding = (ToneListBaseBinding)holder.getBinding();
            binding.setHandler(this);

            ToneItem source = (ToneItem) items.get(position);
            // Works on a copy so the shortened name never changes the item held in the list.
            ToneItem item = new ToneItem();
            item.copyFrom(source);
            // Show the name without the part after the last underscore
            int lastIndex = source.getName().lastIndexOf('_');
            // Keeps only the text before the last underscore, e.g. "bell_02" becomes "bell". The
            // name stays as is when there is no underscore (index -1) or when the only one is at
            // index 0. The name must be non-null here.
            if (lastIndex > 0) {
                item.setName(source.getName().substring(0, lastIndex));
            }

            item.setPosition(position);
            binding.setItem(item);
            binding.executePendingBindings();

        }

    }

    @Override
    public ToneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DEFAULT and TITLE each get their own layout, and any other type uses the file-row
        // layout.
        ViewDataBinding binding = viewType == TYPE_DEFAULT? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tone_setting_default_layout, parent, false)
                :(viewType == TYPE_TITLE? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_title_layout, parent, false)
                :DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tone_setting_item_layout, parent, false));

        // The default style is captured from a freshly inflated row, before any binding has
        // changed it.
        if (viewType == TYPE_DEFAULT && this.defaultLabelColors == null) {
            this.defaultLabelColors = ((ToneItemBaseBinding) binding).label.getTextColors();
            this.defaultLabelSize = ((ToneItemBaseBinding) binding).label.getTextSize();
        }
        return new ToneViewHolder(binding);
    }

    public void setListener(ToneActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items != null){
            if(((ToneItem) this.items.get(position)).isTitle()){
                return TYPE_TITLE;
            }
            return TextUtils.isEmpty(((ToneItem) this.items.get(position)).getFileName()) ? TYPE_DEFAULT : TYPE_ITEM;

        }else{
            return   super.getItemViewType(position);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((ToneViewHolder) holder, position);
    }

    public void setData(List items) {
        // The list is stored by reference and the whole view is refreshed; later changes to that
        // list need another notify.
        this.items = items;
        this.notifyDataSetChanged();
    }
}
