/*
 * Base binding for the protection mode list screen. It holds the mode RecyclerView, the title text
 * and the included title bar, plus a ProtectionActivity and a ProtectionModeViewModel set through
 * abstract setters. The view model's items are what the subclass hands to the list.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TitleBarBinding;

import com.torrelia.scene_mode.ProtectionActivity;

import protection.ProtectionModeViewModel;

public abstract class ProtectionModeBinding extends ViewDataBinding {

    /**
     * Written by setActivity only.
     */
    public ProtectionActivity activity;

    public final RecyclerView modeList;

    public final TextView modeTitle;

    public ProtectionModeViewModel viewModel;

    public final TitleBarBinding titleBinding;

    public ProtectionModeBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView modeList, TextView modeTitle, TitleBarBinding titleBinding) {
        super(bindingComponent, view, localFieldCount);
        this.modeList = modeList;
        this.modeTitle = modeTitle;
        this.titleBinding = titleBinding;
    }

    public abstract void setActivity(ProtectionActivity protectionActivity);

    public abstract void setViewModel(ProtectionModeViewModel protectionModeViewModel);
}
