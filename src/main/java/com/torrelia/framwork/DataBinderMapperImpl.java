/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource ID
 * is first turned into a small local constant, and the root view's tag is checked before the
 * matching binding is built. getLayoutId goes the other way, from a tag string to a resource ID.
 * Layouts this mapper does not know get null or 0, so the mappers returned by collectDependencies
 * can handle them.
 */
package com.torrelia.framwork;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.AuthorizationBindingA;
import app.binding2.AuthorizationBindingB;
import app.binding2.AuthorizationBindingC;
import app.binding2.IrPanelBinding;
import app.binding2.RenameDialogBinding;
import app.binding2.ButtonBarBinding;
import app.binding2.TitleBarBindingImpl;

/**
 * DataBinder mapper class.
 * <p>
 * 数据绑定的处理类 data_binder_mapper_impl
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can mean "not this module's layout".
     */
    private static final int LAYOUT_ALEXAFEMAGTIGACTIVITY = 1;
    private static final int LAYOUT_CAREVIEWERPROLINKAMAZON = 2;
    private static final int LAYOUT_DEVICESETTINGINFRAREDSETTING = 3;
    private static final int LAYOUT_GOOGLEHOMEFEMAGTIGACTIVITY = 4;
    private static final int LAYOUT_PROPMTDIALOGLAYOUT = 5;
    private static final int LAYOUT_ROOTDIALOGLAYOUT = 6;
    private static final int LAYOUT_TITLELAYOUT = 7;
    /**
     * Filled once in the static block below and only read afterwards; its seven entries match the
     * seven constants.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(7);

    static {
        layoutIdMap.put(R.layout.alexa_femagtig_activity, LAYOUT_ALEXAFEMAGTIGACTIVITY);
        layoutIdMap.put(R.layout.care_viewerpro_link_amazon, LAYOUT_CAREVIEWERPROLINKAMAZON);
        layoutIdMap.put(R.layout.device_setting_infrared_setting, LAYOUT_DEVICESETTINGINFRAREDSETTING);
        layoutIdMap.put(R.layout.googlehome_femagtig_activity, LAYOUT_GOOGLEHOMEFEMAGTIGACTIVITY);
        layoutIdMap.put(R.layout.propmt_dialog_layout, LAYOUT_PROPMTDIALOGLAYOUT);
        layoutIdMap.put(R.layout.root_dialog_layout, LAYOUT_ROOTDIALOGLAYOUT);
        layoutIdMap.put(R.layout.title_layout, LAYOUT_TITLELAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper and the adapter library's mapper are also asked for bindings of
        // layouts this mapper does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.title_layout gives 7 and the switch reaches the
        // TitleBarBindingImpl case; an unknown ID gives 0 and the method returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag, set when the layout is inflated, must name the same layout with
            // the suffix "_0", or the binding would be built on the wrong view tree.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ALEXAFEMAGTIGACTIVITY: {
                    // A tag for another layout or another variant suffix fails this check, and the
                    // exception below reports the tag that was received.
                    if ("layout/alexa_femagtig_activity_0".equals(tag)) {
                        return new AuthorizationBindingA(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for alexa_femagtig_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_CAREVIEWERPROLINKAMAZON: {
                    if ("layout/care_viewerpro_link_amazon_0".equals(tag)) {
                        return new AuthorizationBindingB(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for care_viewerpro_link_amazon is invalid. Received: " + tag);
                }
                case  LAYOUT_DEVICESETTINGINFRAREDSETTING: {
                    if ("layout/device_setting_infrared_setting_0".equals(tag)) {
                        return new IrPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for device_setting_infrared_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_GOOGLEHOMEFEMAGTIGACTIVITY: {
                    if ("layout/googlehome_femagtig_activity_0".equals(tag)) {
                        return new AuthorizationBindingC(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for googlehome_femagtig_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_PROPMTDIALOGLAYOUT: {
                    if ("layout/propmt_dialog_layout_0".equals(tag)) {
                        return new RenameDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for propmt_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ROOTDIALOGLAYOUT: {
                    if ("layout/root_dialog_layout_0".equals(tag)) {
                        return new ButtonBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for root_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TITLELAYOUT: {
                    if ("layout/title_layout_0".equals(tag)) {
                        return new TitleBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
                }
            }
        }
        // Null here means the layout ID is not in layoutIdMap, so another mapper must supply the
        // binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and a missing tag throws even though no case
            // follows.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No layout here is a multi-root layout, so this switch is empty and a known layout ID
            // also ends with null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 before the map lookup, and so does a tag not in layoutTags.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds the reverse of layoutIdMap: each tag string, such as "layout/title_layout_0", maps to
     * its layout resource ID.
     */
    public abstract static class LayoutTagMap {

        /**
         * Its seven keys are the same tag strings that getDataBinder checks.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(7);

        static {
            layoutTags.put("layout/alexa_femagtig_activity_0", R.layout.alexa_femagtig_activity);
            layoutTags.put("layout/care_viewerpro_link_amazon_0", R.layout.care_viewerpro_link_amazon);
            layoutTags.put("layout/device_setting_infrared_setting_0", R.layout.device_setting_infrared_setting);
            layoutTags.put("layout/googlehome_femagtig_activity_0", R.layout.googlehome_femagtig_activity);
            layoutTags.put("layout/propmt_dialog_layout_0", R.layout.propmt_dialog_layout);
            layoutTags.put("layout/root_dialog_layout_0", R.layout.root_dialog_layout);
            layoutTags.put("layout/title_layout_0", R.layout.title_layout);
        }
    }

  @Override
  public String convertBrIdToString(int localId) {
    // The module's bindings declare no variables of their own; the app's mapper names them.
    return null;
  }
}
