/*
 * Binds a list row that shows an alert event's name. setModel stores the model and sets bit 0x1,
 * and executeBindings copies the event name into the title through a binding adapter.
 * invalidateAll sets 0x8 as the full-refresh bit, and the 0x9 mask in executeBindings covers both
 * bits. The context variable is stored but never marks anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.hubiotmodule.R;

public class AlertEventItemBinding2 extends AlertEventItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // There are no included layouts. The four slots are 0 for the container, 1 for the title,
        // and 2 and 3 for the id-mapped views.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.switch_status, 2);
        VIEWS_WITH_IDS.put(R.id.arrow, 3);
    }

    public AlertEventItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    public AlertEventItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing here is watched and onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                );
        this.title.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        // No dirty bit is set and no rebind is requested, so setting only the context does not
        // refresh the row.
        this.mContext = Context;
    }
    @Override
    public void setModel(@Nullable com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel model = mModel;
        java.lang.String modelEventName = null;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // With a null model, for example after setModel(null), modelEventName stays null and
        // setText is still called with null.
        if ((dirtyFlags & 0x9L) != 0) {
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelEventName = model.getEventName();
            }
        }
        // Checks the same mask again; this block writes the value computed above to the title.
        if ((dirtyFlags & 0x9L) != 0) {
            adapters.BindingAdapters.setText(this.title, modelEventName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the model and context ids are accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel) variable);
        } else if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        } else {
            return false;
        }
        return true;
    }
}
