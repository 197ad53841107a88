/*
 * Base binding for the hub IoT list screen. It keeps the list, the prompt, the empty-state views
 * and the included title bar, plus the EditHubIotViewModel whose items feed the list. The concrete
 * subclass implements setViewModel to schedule a rebind.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TitleBarBinding;

import protection.EditHubIotViewModel;

public abstract class HubIotListBinding extends ViewDataBinding {

    /**
     * Written only by setViewModel and read in executeBindings. When it is null, the list adapter
     * is handed a null list.
     */
    public EditHubIotViewModel hubIotViewModel;

    public final RecyclerView hubIotRecyclerView;

    public final TextView hubIotPrompt;

    public final Group hubIotlistGroup;
    /** The same group under the name EditHubIotActivity uses. */
    public final Group hubIotListGroup;

    public final Group notHubIotGroup;

    public final ImageView notHubiotImg;

    public final TextView notHubiotText;

    /**
     * Null when the layout has no title_layout view, because the subclass binds it only if that
     * slot is filled.
     */
    public final TitleBarBinding titleBinding;

    public HubIotListBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView hubIotRecyclerView, TextView hubIotPrompt, Group hubIotlistGroup, Group notHubIotGroup, ImageView notHubiotImg, TextView notHubiotText, TitleBarBinding titleBinding) {
        super(bindingComponent, view, localFieldCount);
        this.hubIotRecyclerView = hubIotRecyclerView;
        this.hubIotPrompt = hubIotPrompt;
        this.hubIotlistGroup = hubIotlistGroup;
        this.hubIotListGroup = hubIotlistGroup;
        this.notHubIotGroup = notHubIotGroup;
        this.notHubiotImg = notHubiotImg;
        this.notHubiotText = notHubiotText;
        this.titleBinding = titleBinding;
    }

    public abstract void setViewModel(EditHubIotViewModel editHubIotViewModel);
}
