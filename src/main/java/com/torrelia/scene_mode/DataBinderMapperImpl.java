/*
 * Gives data binding the binding object for each of six layouts of this module. A static block
 * fills two tables: layout id to a private code, and view tag to layout id. getDataBinder checks
 * the root view's tag against the requested layout before building the binding for that code.
 * Layouts it does not know get null or 0, and collectDependencies names the mappers of three other
 * modules.
 */
package com.torrelia.scene_mode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.HubIotItemLayoutBinding;
import binding.HubIotListFragmentBinding;
import binding.IotTypeItemLayoutBinding;
import binding.IotTypeNameBindingImpl;
import binding.ProtectionItemBindingImpl;
import binding.ProtectionModeLayoutBinding;

/** Maps the scene module's data-binding layouts (tag "layout/NAME_0") to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout is not this module's.
     */
    private static final int EDIT_HUBIOT = 1, HUBIOT_ITEM = 2, PROTECTION_ACTIVITY = 3, ALARM_ITEM = 4, INIT_BUTTON = 5, PROTECTION_ITEM = 6;
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(6);
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>(6);
    /**
     * Names of the binding ids from BR, returned by convertBrIdToString.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        put(R.layout.edit_hubiot_activity, "edit_hubiot_activity", EDIT_HUBIOT);
        put(R.layout.hubiot_list_item_layout, "hubiot_list_item_layout", HUBIOT_ITEM);
        put(R.layout.protection_activity, "protection_activity", PROTECTION_ACTIVITY);
        put(R.layout.protection_alarm_item_layout, "protection_alarm_item_layout", ALARM_ITEM);
        put(R.layout.protection_init_button, "protection_init_button", INIT_BUTTON);
        put(R.layout.protection_item_layout, "protection_item_layout", PROTECTION_ITEM);
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.expanded, "expanded");
        BR_NAMES.put(BR.online, "online");
        BR_NAMES.put(BR.selected, "selected");
        BR_NAMES.put(BR.viewModel, "viewModel");
    }

    /**
     * Registers a layout in both tables; for example, protection_activity is found both by its id
     * and by the tag "layout/protection_activity_0".
     */
    private static void put(int layoutId, String name, int code) {
        LAYOUT_CODES.put(layoutId, code);
        TAG_TO_LAYOUT.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.torrelia.framwork.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any layout id that is not registered gives 0 here and then a null binding.
        int code = LAYOUT_CODES.get(layoutId);
        if (code <= 0) return null;
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        // A tag from another layout, or one not in this table, fails here; for example, a request
        // with protection_activity's id expects a root tagged "layout/protection_activity_0".
        Integer expected = TAG_TO_LAYOUT.get(tag);
        if (expected == null || expected != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        switch (code) {
            case EDIT_HUBIOT: return new HubIotListFragmentBinding(component, view);
            case HUBIOT_ITEM: return new HubIotItemLayoutBinding(component, view);
            case PROTECTION_ACTIVITY: return new ProtectionModeLayoutBinding(component, view);
            case ALARM_ITEM: return new IotTypeItemLayoutBinding(component, view);
            case INIT_BUTTON: return new IotTypeNameBindingImpl(component, view);
            case PROTECTION_ITEM: return new ProtectionItemBindingImpl(component, view);
            default: return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first root view is used; a null or empty array gives null.
        if (views == null || views.length == 0) return null;
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0.
        if (tag == null) return 0;
        Integer id = TAG_TO_LAYOUT.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id not put in the static block.
        return BR_NAMES.get(localId);
    }
}
