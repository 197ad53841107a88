package app.scene.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.model.EditHubIotModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists EditHubIotModel entries in a RecyclerView as title rows and device rows, each with its own
 * layout. Tapping a device row flips its status flag, re-sorts the whole backing list in place and
 * redraws every row, so the row moves to its sorted place. The list is held by reference and is
 * shared with callers of getItems and setDatas.
 */
public class EditHubIotAdapter extends RecyclerView.Adapter<EditHubIotAdapter.EditHubIotViewHolder> {
    private final Activity activity;

    private List<EditHubIotModel> items;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder: 1 for title
     * rows, 2 for device rows.
     */
    private final int absType = 1;
    private final int upType = 2;
    public List<EditHubIotModel> getItems() {
        return items;
    }

    public EditHubIotAdapter(Activity context, ArrayList<EditHubIotModel> items) {
        this.activity = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only isTitle decides the layout; both row kinds still share one holder class.
        if (items.get(position).isTitle()){
            return absType;
        }
        return upType;
    }

    @Override
    public void onBindViewHolder(@NonNull EditHubIotViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    private void bindHolder(EditHubIotViewHolder holder, int position) {
        EditHubIotModel item = items.get(position);
        if (item.isTitle()) {
            // The divider above a title is hidden only in the first row. With titles at positions
            // 0 and 4, only the second one shows its line.
            if (position == 0) {
                holder.getLine().setVisibility(View.GONE);
            } else {
                holder.getLine().setVisibility(View.VISIBLE);
            }
        }else {
            // The add/remove icon follows status: hub_iot_less when true, blue_added_img when
            // false.
            holder.getAddImage().setImageResource(item.isStatus() ? R.mipmap.hub_iot_less : R.mipmap.blue_added_img);
            holder.getTypeName().setText(item.getName());
            holder.getNameText().setText(item.getIoTName());
            bindIcon(holder, item);
            // The listener captures the model rather than the position, so after sorting it still
            // toggles the model it was bound with. Each bind replaces the previous listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setStatus(!item.isStatus());
                    // Sorting can move any item to a new position, so the whole list is refreshed
                    // rather than a single row.
                    sortItems();
                    notifyDataSetChanged();
                }
            });
        }





    }
    @Override
    public EditHubIotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == absType) {
            view = LayoutInflater.from(activity).inflate(R.layout.edit_hub_iot_title_item, parent, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.edit_hub_iot_item, parent, false);
        }
        return new EditHubIotViewHolder(view);
    }

    private void bindIcon(EditHubIotViewHolder holder, EditHubIotModel item) {
        // Only DOORBELL and JACK set an image here; every other type sets none.
        if (item.getIoTType() == AIIoTTypeEnum.DOORBELL) {
            holder.getTypeImage().setImageResource(R.mipmap.ring_the_doorbell);
        } else if (item.getIoTType() == AIIoTTypeEnum.JACK) {
            holder.getTypeImage().setImageResource(R.mipmap.hub_iot_socket);
        }
    }

    // status 为 true 的排在前面；其余项中标题靠前，同组内按 IoT 类型排序
    private void sortItems() {
        // Worked example: title(false), A(false, type 2), B(true, type 3), C(false, type 1) sorts
        // to B, title, C, A. Collections.sort is stable, so rows that compare equal, such as two
        // titles with status false, keep their relative order.
        Collections.sort(items, (o1, o2) -> {
            if (!o1.isStatus()) {
                if (!o2.isStatus()) {
                    if (o1.isTitle()) return o2.isTitle() ? 0 : -1;
                    if (o2.isTitle()) return 1;
                    return Integer.compare(o1.getIoTType().intValue(), o2.getIoTType().intValue());
                }
                return 1;
            } else {
                if (!o2.isStatus()) {
                    return -1;
                }
                return Integer.compare(o1.getIoTType().intValue(), o2.getIoTType().intValue());
            }
        });
    }


    /**
     * The old list, if a different instance, is cleared in place before it is replaced. No change notification is sent here,
     * so the caller must refresh the view.
     */
    public void setDatas(List<EditHubIotModel> list){
        if (items != null && items != list){
            items.clear();
        }
        // The passed list is kept by reference and then sorted in place, so the caller's own list
        // is reordered too.
        this.items = list;
        sortItems();
    }


    public class EditHubIotViewHolder extends RecyclerView.ViewHolder{

        private final ImageView addImage;
        private final TextView typeName;
        private final TextView nameText;

        private final ImageView typeImage;
        private final View line;

        /**
         * Both layouts use this holder, so views missing from the inflated layout are null.
         * bindHolder touches only line on title rows and only the other views on device rows.
         */
        public EditHubIotViewHolder(@NonNull View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.add_hubiot_img);
            typeImage = itemView.findViewById(R.id.hub_iot_type_img);
            typeName = itemView.findViewById(R.id.hub_iot_type_name);
            nameText = itemView.findViewById(R.id.hub_iot_name);
            line = itemView.findViewById(R.id.line);
        }

        public View getLine() {
            return line;
        }

        public ImageView getAddImage() {
            return addImage;
        }

        public TextView getTypeName() {
            return typeName;
        }

        public TextView getNameText() {
            return nameText;
        }

        public ImageView getTypeImage() {
            return typeImage;
        }
    }
}
