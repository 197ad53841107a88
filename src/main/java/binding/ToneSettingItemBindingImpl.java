/*
 * Binds one tone row to a ToneItem and a ToneCallback. Setting the item registers it as observed
 * field 0, so a full change notification on the item marks it dirty, and executeBindings then
 * rewrites the texts and icons from it. Click listeners are attached on a full rebind, and each
 * tap comes back through onClick with its source id, which picks the callback method that gets the
 * item's position.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torrelia.calrevel.R;

import callback.ToneCallback;
import ids.BindingIds;
import listener.ClickHandler;
import model.ToneItem;
import pribevex.binding.ToneListBaseBinding;

/**
 * Binding of tone_setting_item_layout: a recorded tone row. The name goes to topText, the check mark
 * (rightIcon) shows the selection, the play icon plays the tone and a tap on the row selects it.
 */
public class ToneSettingItemBindingImpl extends ToneListBaseBinding implements ClickHandler.ClickCallback {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tone_item_container, 1);
        sViewsWithIds.put(R.id.tone_play_iv, 2);
        sViewsWithIds.put(R.id.tone_selected_iv, 3);
        sViewsWithIds.put(R.id.tone_divider, 4);
        sViewsWithIds.put(R.id.tone_name_tv, 5);
        sViewsWithIds.put(R.id.tone_desc_tv, 6);
    }

    /**
     * Source ids 1 and 2 tell onClick whether the play icon or the row was tapped.
     */
    private final View.OnClickListener playClick = new ClickHandler(this, 1);
    private final View.OnClickListener selectClick = new ClickHandler(this, 2);
    /**
     * Flag bits: 0x1 item changed, 0x2 handler changed, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ToneSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ToneSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(ToneItem item) {
        // Registers the item as local field 0 so its change notifications reach onFieldChange.
        updateRegistration(0, item);
        this.mToneItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public void setHandler(ToneCallback handler) {
        this.mToneCallback = handler;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BindingIds.toneCallback);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.item == variableId) {
            setItem((ToneItem) variable);
        } else if (BindingIds.toneCallback == variableId) {
            setHandler((ToneCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // Sets only the 0x4 bit, which both the view-refresh test (mask 0x5) and the listener test
        // accept.
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a notification for all properties of the item counts; a change to a single property
        // id leaves the row as it is.
        if (localFieldId == 0 && fieldId == BindingIds.all) {
            synchronized (this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToneItem item = mToneItem;
        // Mask 0x5 covers an item change or a full rebind; a handler change alone (0x2) writes
        // nothing, since the handler is read at click time. For example, flags 0x2 skip both
        // blocks.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item gives no name, a hidden check mark and a hidden divider.
            boolean selected = item != null && item.isSelected();
            topText.setText(item != null ? item.getName() : null);
            bottomText.setVisibility(View.GONE);
            rightIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            divider.setVisibility(item != null && item.isDivider() ? View.VISIBLE : View.GONE);
        }
        // Listeners are attached only on a full rebind, as they read the current item and handler
        // when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            leftIcon.setOnClickListener(playClick);
            container.setOnClickListener(selectClick);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        ToneCallback callback = mToneCallback;
        ToneItem item = mToneItem;
        // A tap before both the item and the handler are set is dropped.
        if (callback == null || item == null) return;
        if (sourceId == 1) {
            callback.onItemPlay(item.getPosition());
        } else {
            callback.onItemSelect(item.getPosition());
        }
    }
}
