package app.scene.adapter;

import binding.IotTypeItemBinding;
import binding.IotTypeNameBinding;
import binding.ProtectionItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import protection.ProtectionModeViewModel;

import scenemode.aisettings.AiSettingsModel;

import com.hm.base.HmBaseApplication;
import com.torrelia.scene_mode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows AiSettingsModel entries in a RecyclerView as five row kinds, picked from flags on each
 * model, and wires every data-binding layout to ProtectionModeViewModel. getItemViewType chooses
 * the kind, onCreateViewHolder inflates the matching layout and attaches its binding, and
 * onBindViewHolder fills the row according to its holder class. Switch rows forward toggles to the
 * view model's toggleItem. The adapter keeps its own copy of the list, which setDatas refreshes.
 */
public class ProtectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private final LayoutInflater inflater;
  private ProtectionModeViewModel listener;
  private List<AiSettingsModel> items;
  /**
   * View type codes shared by getItemViewType and onCreateViewHolder.
   */
  private final int titleType = 1;
  private final int itemType = 2;
  private final int initButtonType = 3;
  private final int actionType = 4;
  private final int alarmType = 5;

  public ProtectionAdapter(Context context, ArrayList<AiSettingsModel> list, ProtectionModeViewModel listener) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.listener = listener;
    // The field has no initializer, so it is always null here and a new list is created. The given
    // list is copied into it and must not be null, since addAll on null throws.
    if (items == null) {
      items = new ArrayList<>();
    }
    items.addAll(list);
  }

  @Override
  public int getItemCount() {
    if (items == null || items.isEmpty()) return 0;
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (items == null || items.isEmpty()) return itemType;
    AiSettingsModel data = items.get(position);
    // Flags are checked in a fixed priority: selected, online, expanded, visible. A model that is
    // both online and expanded therefore gets initButtonType, and one with no flag set falls back
    // to itemType.
    if (data.isSelected()) {
      return titleType;
    }
    if (data.isOnline()) {
      return initButtonType;
    }
    if (data.isExpanded()) {
      return actionType;
    }
    if (data.isVisible()) {
      return alarmType;
    }
    return itemType;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    AiSettingsModel model = items.get(position);
    // Title, init-button and action rows all use ProtectionTitleViewHolder. Only the plain title
    // row has no binding, and the null checks below rely on that.
    if (holder instanceof ProtectionTitleViewHolder) {
      ProtectionTitleViewHolder vhParent = (ProtectionTitleViewHolder) holder;
      if (vhParent.getBinding() != null) vhParent.getBinding().setItemViewModel(model);
      // An init-button row is online, so it shows statusText; an action row is expanded but not
      // online, so it shows nameText. A plain title row has a null binding, takes the last branch
      // and shows the model name as its title.
      if (vhParent.getBinding() != null && model.isOnline()) {
        vhParent.getBinding().statusText.setVisibility(View.VISIBLE);
        vhParent.getBinding().nameText.setVisibility(View.GONE);
      } else if (vhParent.getBinding() != null && model.isExpanded()) {
        vhParent.getBinding().nameText.setVisibility(View.VISIBLE);
        vhParent.getBinding().statusText.setVisibility(View.GONE);
      } else {
        vhParent.titleText.setText(model.getName());
      }
    } else if (holder instanceof ProtectionSwitchViewHolder) {
      ProtectionSwitchViewHolder vhParent = (ProtectionSwitchViewHolder) holder;
      // The old listener is removed before setChecked, so restoring the state of a recycled row
      // does not call toggleItem for the model it showed before.
      vhParent.switchView.setOnCheckedChangeListener(null);
      vhParent.switchView.setChecked(model.isEnabled());
      vhParent.getBinding().setItemViewModel(model);
      vhParent.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          listener.toggleItem(model, isChecked);
        }
      });
    } else {
      // Strings are read through the application instance rather than the adapter's context field,
      // which this local shadows.
      Context context = HmBaseApplication.getInstance();
      // Every remaining view type, itemType included, reaches this cast. It holds because
      // onCreateViewHolder builds ProtectionItemViewHolder for every type it does not handle
      // explicitly.
      ProtectionItemViewHolder vhChild = (ProtectionItemViewHolder) holder;
      vhChild.getBinding().setItemViewModel(model);
      vhChild.typeNameText.setText(model.getName());//类型
      vhChild.nameText.setText(model.getDeviceId());//ID
      vhChild.statusText.setText(context.getString(model.isEnabled() ? R.string.scenes_peripherals_open : R.string.switch_off_label));//开关状态
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == titleType) {
      // This plain layout gets no binding, so getBinding stays null for this holder.
      View view = inflater.inflate(R.layout.protection_item_title, parent, false);
      return new ProtectionTitleViewHolder(view);
    }
    if (viewType == initButtonType) {
      IotTypeNameBinding binding = DataBindingUtil.inflate(inflater, R.layout.protection_init_button, parent, false);
      binding.setViewModel(listener);
      ProtectionTitleViewHolder holder = new ProtectionTitleViewHolder(binding.getRoot());
      holder.setBinding(binding);
      return holder;
    }
    if (viewType == actionType) {
      // The action row inflates the same layout and binding as the init-button row; only the
      // visibility set in onBindViewHolder tells them apart.
      IotTypeNameBinding binding = DataBindingUtil.inflate(inflater, R.layout.protection_init_button, parent, false);
      binding.setViewModel(listener);
      ProtectionTitleViewHolder holder = new ProtectionTitleViewHolder(binding.getRoot());
      holder.setBinding(binding);
      return holder;
    }
    if (viewType == alarmType) {//type = 报警 开关
      IotTypeItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.protection_alarm_item_layout, parent, false);
      binding.setViewModel(listener);
      ProtectionSwitchViewHolder holder = new ProtectionSwitchViewHolder(binding.getRoot());
      holder.setBinding(binding);
      return holder;
    } else {
      ProtectionItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.protection_item_layout, parent, false);
      binding.setViewModel(listener);
      ProtectionItemViewHolder holder = new ProtectionItemViewHolder(binding.getRoot());
      holder.setBinding(binding);
      return holder;
    }
  }

  public void setDatas(List<AiSettingsModel> list) {
    if (items == null) {
      items = new ArrayList<>();
    }
    // The adapter's own list is refilled, and no change notification is sent, so the caller must
    // refresh the view.
    items.clear();
    items.addAll(list);
  }

  public class ProtectionItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned by onCreateViewHolder right after construction; the holder never creates it itself.
     */
    private ProtectionItemBinding binding;
    private TextView typeNameText;
    private TextView nameText;
    private TextView statusText;

    public ProtectionItemViewHolder(@NonNull View itemView) {
      super(itemView);
      typeNameText = itemView.findViewById(R.id.iot_type_name);
      statusText = itemView.findViewById(R.id.open_type);
      nameText = itemView.findViewById(R.id.iot_name);
    }

    public ProtectionItemBinding getBinding() {
      return binding;
    }

    public void setBinding(ProtectionItemBinding binding) {
      this.binding = binding;
    }
  }

  public class ProtectionTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private IotTypeNameBinding binding;

    public ProtectionTitleViewHolder(@NonNull View itemView) {
      super(itemView);
      titleText = itemView.findViewById(R.id.title_name);
    }

    public IotTypeNameBinding getBinding() {
      return binding;
    }

    public void setBinding(IotTypeNameBinding binding) {
      this.binding = binding;
    }
  }

  public class ProtectionSwitchViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    public SwitchCompat switchView;
    private IotTypeItemBinding binding;

    public ProtectionSwitchViewHolder(@NonNull View itemView) {
      super(itemView);
      titleText = itemView.findViewById(R.id.title_name);
      // The switch is looked up by open_type, the same id the plain item layout uses for its
      // status text.
      switchView = itemView.findViewById(R.id.open_type);
    }

    public IotTypeItemBinding getBinding() {
      return binding;
    }

    public void setBinding(IotTypeItemBinding binding) {
      this.binding = binding;
    }
  }
}
