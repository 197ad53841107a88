/*
 * Binds a device card layout: it maps 22 view slots into the superclass, wraps one slot with
 * CruiseBinding, and routes clicks on six views to methods of a deviceInfo object. The two
 * variables, deviceInfo and connectBean, are stored by their setters, which also set dirty bits
 * and request a rebind. Listeners are attached only on the full-invalidate pass, and each click
 * reads the current variables when it fires, so replacing either variable never requires
 * re-attaching listeners.
 */
package app.databinding;

import android.view.View;

public class WelroVoBinding extends ApDirectConnectBaseBinding implements listeners.BindingClickListener.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots 7 to 21; slot 0 is the root, and slots 1 to 6 are left out of
        // this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.visual_doorbell_status, 7);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.device_status_icon, 8);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.device_name_layout_llc, 9);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.device_name, 10);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.share_device_prompt, 11);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.device_ai_cloud_service_icon, 12);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.not_current_ap_device, 13);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.power_mode, 14);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.wifi_force_du_signal, 15);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.screenshot_Update_Time, 16);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.device_message_icon, 17);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.red_icon, 18);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.share_device_layout, 19);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.device_move_settign, 20);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.below_line, 21);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    public final android.view.View.OnClickListener onClickListener5;
    public final android.view.View.OnClickListener onClickListener3;
    public final android.view.View.OnClickListener onClickListener1;
    public final android.view.View.OnClickListener onClickListener6;
    public final android.view.View.OnClickListener onClickListener4;
    public final android.view.View.OnClickListener onClickListener2;

    public WelroVoBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 22 slots cover indices 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public WelroVoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle. Slot 7 is not cast to a
        // view type; when present it is wrapped with CruiseBinding.bind, and when absent the
        // superclass receives null.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , null != bindings[7] ? app.databinding.CruiseBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.ImageView) bindings[15]
            );
        // The six views whose tags are reset here are the same six that executeBindings gives
        // click listeners.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.wifiIcon.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.arrowImage.setTag(null);
        this.connectButton.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // Each listener carries this handler and a source ID from 1 to 6; onClick switches on that
        // ID, so every ID used here needs a matching case there.
        onClickListener5 = new listeners.BindingClickListener(this, 5);
        onClickListener3 = new listeners.BindingClickListener(this, 3);
        onClickListener1 = new listeners.BindingClickListener(this, 1);
        onClickListener6 = new listeners.BindingClickListener(this, 6);
        onClickListener4 = new listeners.BindingClickListener(this, 4);
        onClickListener2 = new listeners.BindingClickListener(this, 2);
        // Sets the flags to 0x4 and schedules the first pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true only for the deviceInfo and connectBean IDs; a value of the wrong type for
        // either ID fails with ClassCastException.
        boolean variableSet = true;
        if (app.BR.deviceInfo == variableId) {
            setDeviceInfo((app.welrovo.WelroVoActions) variable);
        }
        else if (app.BR.connectBean == variableId) {
            setConnectBean((com.torrelia.hubiotmodule.apModle.ApDirectConnectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceInfo(@androidx.annotation.Nullable app.welrovo.WelroVoActions deviceInfo) {
        // Null is accepted; afterwards every click is ignored, because onClick checks deviceInfo
        // before calling it.
        this.mDeviceInfo = deviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.deviceInfo);
        super.requestRebind();
    }
    @Override
    public void setConnectBean(@androidx.annotation.Nullable com.torrelia.hubiotmodule.apModle.ApDirectConnectBean connectBean) {
        // May be null; onClick passes it unchecked to whichever deviceInfo method handles the
        // click.
        this.mConnectBean = connectBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.BR.connectBean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: after setConnectBean alone the copied flags are 0x2, 0x2 & 0x4 is 0, so nothing
        // is re-attached; the existing listeners already read the new bean when clicked.
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter running during the pass sets bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(onClickListener5);
            this.rootLayout.setOnClickListener(onClickListener4);
            this.wifiIcon.setOnClickListener(onClickListener2);
            this.arrowImage.setOnClickListener(onClickListener1);
            this.connectButton.setOnClickListener(onClickListener3);
            this.bottomLayout.setOnClickListener(onClickListener6);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Reads both variables once per click, so a click uses the values set most recently, not
        // those present when listeners were attached.
        app.welrovo.WelroVoActions deviceInfo = mDeviceInfo;
        com.torrelia.hubiotmodule.apModle.ApDirectConnectBean connectBean = mConnectBean;

        // Source IDs match the views wired in executeBindings: 1 arrowImage, 2 wifiIcon, 3
        // connectButton, 4 rootLayout, 5 contentLayout, 6 bottomLayout; any other ID does nothing.
        switch(sourceId) {
            case 5: {
                if (deviceInfo != null) {
                    deviceInfo.showMoreDialog(connectBean);
                }
                break;
            }
            case 3: {
                if (deviceInfo != null) {
                    deviceInfo.openLiveVideoFor(connectBean);
                }
                break;
            }
            case 1: {
                if (deviceInfo != null) {
                    deviceInfo.openDeviceSetting(connectBean);
                }
                break;
            }
            case 6: {
                if (deviceInfo != null) {
                    deviceInfo.openReconnect(connectBean);
                }
                break;
            }
            case 4: {
                if (deviceInfo != null) {
                    deviceInfo.openTimeLine(connectBean);
                }
                break;
            }
            case 2: {
                if (deviceInfo != null) {
                    deviceInfo.openMessage(connectBean);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, which the constructor's invalidateAll replaces with 0x4 before
     * the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceInfo
        flag 1 (0x2L): connectBean
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
