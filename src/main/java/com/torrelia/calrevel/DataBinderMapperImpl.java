/*
 * Resolves data-binding classes for this module's eight layouts. layoutIds turns a resource layout
 * id into a local index from 1 to 8. getDataBinder switches on that index and checks the root
 * view's tag before building the matching binding. InnerLayoutIdLookup works the other way, from
 * tag string back to resource id. Layouts this mapper does not know get null or 0, and
 * collectDependencies lists the mappers of other modules that are consulted as well.
 */
package com.torrelia.calrevel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pribevex.binding.ItemCalreVelBindingImpl;
import pribevex.binding.FrameContainerBindingImpl;
import pribevex.binding.PlayerBindingImpl;
import pribevex.binding.RecordingBindingImpl;
import pribevex.binding.RecyclerViewBindingImpl;
import pribevex.binding.ToneItemBindingImpl;
import pribevex.binding.TitleBarBindingImpl;
import binding.ToneSettingItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local case numbers. SparseIntArray.get returns 0 for
   * an absent key, so 0 means the layout does not belong to this module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.item_title_layout, 1);
    layoutIds.put(R.layout.prompt_tone_setting_layout, 2);
    layoutIds.put(R.layout.prompt_tont_list_more_setting, 3);
    layoutIds.put(R.layout.prompy_tone_activity, 4);
    layoutIds.put(R.layout.recoding_fragment, 5);
    layoutIds.put(R.layout.select_cycle_num_item, 6);
    layoutIds.put(R.layout.tone_setting_default_layout, 7);
    layoutIds.put(R.layout.tone_setting_item_layout, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three further mappers are returned: the base adapters one, the adapter library one and the
    // framework module one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torrelia.framwork.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a layout outside this module, the tag check is skipped and the method falls through to
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag tells which layout the view was inflated from; a view without one cannot be
      // matched and fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout; any other tag throws
      // IllegalArgumentException naming the received value. For example, prompy_tone_activity maps
      // to 4, and its root must carry "layout/prompy_tone_activity_0" to get a
      // FrameContainerBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/item_title_layout_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_layout is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/prompt_tone_setting_layout_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prompt_tone_setting_layout is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/prompt_tont_list_more_setting_0".equals(tag)) {
            return new ItemCalreVelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prompt_tont_list_more_setting is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/prompy_tone_activity_0".equals(tag)) {
            return new FrameContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prompy_tone_activity is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/recoding_fragment_0".equals(tag)) {
            return new RecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recoding_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/select_cycle_num_item_0".equals(tag)) {
            return new PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_cycle_num_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/tone_setting_default_layout_0".equals(tag)) {
            return new ToneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tone_setting_default_layout is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/tone_setting_item_layout_0".equals(tag)) {
            return new ToneSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tone_setting_item_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout, only the first view's tag is checked for presence. The method then
    // returns null whenever that tag exists, and throws only when it is missing.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag not listed below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public abstract static class InnerLayoutIdLookup {
    /**
     * Reverse map from a "layout/<name>_0" tag to its R.layout id. It is filled once at class load
     * with the same eight layouts as layoutIds.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/item_title_layout_0", R.layout.item_title_layout);
      sKeys.put("layout/prompt_tone_setting_layout_0", R.layout.prompt_tone_setting_layout);
      sKeys.put("layout/prompt_tont_list_more_setting_0", R.layout.prompt_tont_list_more_setting);
      sKeys.put("layout/prompy_tone_activity_0", R.layout.prompy_tone_activity);
      sKeys.put("layout/recoding_fragment_0", R.layout.recoding_fragment);
      sKeys.put("layout/select_cycle_num_item_0", R.layout.select_cycle_num_item);
      sKeys.put("layout/tone_setting_default_layout_0", R.layout.tone_setting_default_layout);
      sKeys.put("layout/tone_setting_item_layout_0", R.layout.tone_setting_item_layout);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The module's bindings declare no variables of their own; the app's mapper names them.
    return null;
  }
}
