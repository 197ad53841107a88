/*
 * Binds an item row whose three texts forward clicks to a CalreVelSettingFragment and whose last
 * text shows a name. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock, attaches the listeners only on a full
 * invalidation, and sets the text when the name changes. Clicks come back through onClick, which
 * reads the handler at that moment.
 */
package pribevex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.calrevel.R;

import adapters.TextBindingAdapter;
import app.alarm.ui.CalreVelSettingFragment;
import ids.BindingIds;
import listener.ClickHandler;

public class ItemCalreVelBindingImpl extends ItemCalreVelBaseBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the select_layout view into slot 5 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.select_layout, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public ItemCalreVelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses six slots: the root at 0, lastText at 1, secondText at 2, thirdText at 3, firstText
        // at 4 and the container at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemCalreVelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lastText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing the bits under the lock means a setter that runs during
            // the pass keeps its bit in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mname = this.mName;

        // Listeners are set only on invalidateAll (0x4), because they read mHandler at click time
        // and need no update when the handler changes.
        if ((dirtyFlags & 4L) != 0) {
                    this.firstText.setOnClickListener(mCallback3);
                    this.secondText.setOnClickListener(mCallback1);
                    this.thirdText.setOnClickListener(mCallback2);
        }
        // 5 covers name (0x1) and invalidateAll (0x4). For example, after setName alone dirtyFlags
        // is 0x1, so only the text is refreshed and the listeners are left as they are.
        if ((dirtyFlags & 5L) != 0) {
                TextBindingAdapter.setText(this.lastText, mname);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(CalreVelSettingFragment handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x2 is never checked in executeBindings; the next click simply picks up the new
            // handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
    @Override
    public void setName(String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.name);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // All three cases forward the clicked view to the same handler, so the handler tells the
        // texts apart by that view and not by sourceId.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                CalreVelSettingFragment handler = mHandler;
                // A click that arrives before setHandler, or after the handler is set to null, is
                // dropped.
                if (handler != null) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                CalreVelSettingFragment handler1 = mHandler;
                if (handler1 != null) {
                    handler1.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                CalreVelSettingFragment handler2 = mHandler;
                if (handler2 != null) {
                    handler2.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): handler
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; name and handler can be set only through the typed setters.
        return false;
    }
}
