/*
 * Shows a list of devices in a RecyclerView, with each row inflated through data binding and held
 * by the inner holder class. onCreateViewHolder inflates a row, and onBindViewHolder casts the
 * holder and hands it to bindItem. bindItem fills the binding from a ListDeviceBean, passes the
 * click listener and row position, and loads either a rounded live thumbnail or an offline mask.
 * The list is held by reference, so a caller that changes it must notify the adapter.
 */
package devicelist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hm.base.HmBaseApplication;
import com.hm.base.R;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.tools.GlideImageTransformations;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

import app.device.DensityUtils;
import app.binding.DeviceItemBinding;
import app.listener2.DeviceItemClickListener;

import java.util.List;

public class DeviceListAdapter extends  RecyclerView.Adapter {
    public Context context;
    public List items;
    public final LayoutInflater inflater;
    public final DeviceItemClickListener listener;

    public DeviceListAdapter(Context context, List items,
                             DeviceItemClickListener listener) {
        this.listener=listener;
        this.context = context;
        this.items = items;
         // Rows are inflated with the application's context rather than the constructor's context,
         // which is used only to read strings.
         inflater = LayoutInflater.from(HmBaseApplication.getInstance());
    }


    public void bindItem(final DeviceViewHolder2 holder, final int position) {

        // Only the last row gets a 10 dp bottom margin; the else branch resets it to 0 because a
        // recycled holder keeps the margin from its earlier bind. With 5 items, only position 4
        // gets the margin. The parent must give rows MarginLayoutParams, or the cast fails.
        if (position == getItemCount() - 1) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.bottomMargin = DensityUtils.dpToPx(HmBaseApplication.getInstance(), 10.0F);
            holder.itemView.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.bottomMargin = 0;
            holder.itemView.setLayoutParams(params);
        }

        // Items must be ListDeviceBean objects; any other type fails this cast.
        ListDeviceBean deviceInfo = (ListDeviceBean) items.get(position);
        DeviceItemBinding itemViewBinding = holder.getBinding();
        // An empty or null name is replaced in the bean itself, so the default name stays in the
        // shared list after this bind.
        if (TextUtils.isEmpty(deviceInfo.getDeviceName())) {
            deviceInfo.setDeviceName(context.getString(R.string.default_new_device_name));
        }
        itemViewBinding.setDevice(deviceInfo);
        itemViewBinding.cameraPic.setTag(deviceInfo.getDeviceID());
        // The placeholder is set before the load starts, so a recycled view stops showing the
        // previous row's image.
        itemViewBinding.cameraPic.setImageResource(com.torrelia.pay.R.mipmap.demo_video_thumbnail);
        itemViewBinding.selectBox.setChecked(deviceInfo.isSelectStatu());
        itemViewBinding.setStatus(listener);
        itemViewBinding.setPosition(position);

        // Online devices get a live thumbnail with all corners rounded; offline devices get a
        // static mask with 12 dp rounded corners.
        if (deviceInfo.isDeviceStatus()) {
            LiveImageManager.getInstance().displayRoundedThumbnail(deviceInfo.getDeviceID(), itemViewBinding.cameraPic, GlideImageTransformations.CornerType.ALL);
        } else {
            Glide.with(itemViewBinding.cameraPic)
                    .load(Integer.valueOf(R.mipmap.default_live_offline_mask))
                    .transform(GlideImageTransformations.roundedCorners(DensityUtils.dpToPx(HmBaseApplication.getInstance(), 12.0F), GlideImageTransformations.CornerType.ALL))
                    .into(itemViewBinding.cameraPic);
        }
        // Applies the binding changes now instead of on the next frame, so the row is measured
        // with its new data.
        itemViewBinding.executePendingBindings();
    }


    @Override
    public DeviceViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceItemBinding itemViewBinding = DataBindingUtil.inflate(inflater, com.torrelia.care.viewer.R.layout.added_device_list_item, parent, false);
        return new DeviceViewHolder2(itemViewBinding);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        bindItem((DeviceViewHolder2) holder, position);
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class DeviceViewHolder2 extends RecyclerView.ViewHolder {


        public DeviceItemBinding binding;

        /**
         * Instantiates a new View holder.
         *
         * @param binding the item binding
         */
        public DeviceViewHolder2(DeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public DeviceItemBinding getBinding() {
            return binding;
        }


    }

}
