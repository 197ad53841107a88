/*
 * Abstract holder for a prompt's label and its close, look and share layouts, plus a
 * GroupLiveVideoActivity1 reference that subclasses store through setActivity.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class LivePromptBinding extends ViewDataBinding {
    public final LinearLayout closeLayout;
    public final TextView labelTv;
    public final LinearLayout lookLayout;
    public final LinearLayout shareLayout;
    /**
     * RecordCapturePromptBinding.setActivity writes this field; it is null before that call.
     */
    public GroupLiveVideoActivity1 activity;

    /**
     * The views arrive in the order close, label, look, share, which subclasses must follow.
     */
    public LivePromptBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        super(bindingComponent, view, localFieldCount);
        this.closeLayout = linearLayout;
        this.labelTv = textView;
        this.lookLayout = linearLayout2;
        this.shareLayout = linearLayout3;
    }

    public abstract void setActivity(GroupLiveVideoActivity1 groupLiveVideoActivity1);
}
