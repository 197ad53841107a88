/*
 * Binds the views of one list item layout. bind looks up seven child views by id, checks each for
 * null, and casts the given root to ConstraintLayout. That root is passed to the constructor
 * twice, as rootView and as alsItemRoot, so both fields hold the same object. A missing child
 * makes bind throw with the name of the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class AlsItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView itemAlsDescTv;
    public final ConstraintLayout itemAlsIconCl;
    public final AppCompatImageView itemAlsIconIv;
    public final AppCompatImageView itemAlsLockIv;
    /**
     * The same object as rootView, because bind passes the cast root for both constructor
     * parameters.
     */
    public final ConstraintLayout alsItemRoot;
    /**
     * Typed and looked up as a TextView, so only TextView calls apply to it.
     */
    public final TextView itemAlsTagIv;
    public final ConstraintLayout itemAlsTitleCl;
    public final TextView itemAlsTitleTv;

    public AlsItemBinding(ConstraintLayout rootView, TextView itemAlsDescTv, ConstraintLayout itemAlsIconCl, AppCompatImageView itemAlsIconIv, AppCompatImageView itemAlsLockIv, ConstraintLayout alsItemRoot, TextView itemAlsTagIv, ConstraintLayout itemAlsTitleCl, TextView itemAlsTitleTv) {
        this.rootView = rootView;
        this.itemAlsDescTv = itemAlsDescTv;
        this.itemAlsIconCl = itemAlsIconCl;
        this.itemAlsIconIv = itemAlsIconIv;
        this.itemAlsLockIv = itemAlsLockIv;
        this.alsItemRoot = alsItemRoot;
        this.itemAlsTagIv = itemAlsTagIv;
        this.itemAlsTitleCl = itemAlsTitleCl;
        this.itemAlsTitleTv = itemAlsTitleTv;
    }

    @NonNull
    public static AlsItemBinding bind(@NonNull View rootView) {
        int id = R.id.item_als_desc_tv;
        TextView itemAlsDescTv = ViewBindings.findChildViewById(rootView, R.id.item_als_desc_tv);
        if (itemAlsDescTv != null) {
            id = R.id.item_als_icon_cl;
            ConstraintLayout itemAlsIconCl = ViewBindings.findChildViewById(rootView, R.id.item_als_icon_cl);
            if (itemAlsIconCl != null) {
                id = R.id.item_als_icon_iv;
                AppCompatImageView itemAlsIconIv = ViewBindings.findChildViewById(rootView, R.id.item_als_icon_iv);
                if (itemAlsIconIv != null) {
                    id = R.id.item_als_lock_iv;
                    AppCompatImageView itemAlsLockIv = ViewBindings.findChildViewById(rootView, R.id.item_als_lock_iv);
                    if (itemAlsLockIv != null) {
                        // The root is cast between lookups. A root of another type throws
                        // ClassCastException before the tag and title views are checked.
                        ConstraintLayout alsItemRoot = (ConstraintLayout) rootView;
                        id = R.id.item_als_tag_iv;
                        TextView itemAlsTagIv = ViewBindings.findChildViewById(rootView, R.id.item_als_tag_iv);
                        if (itemAlsTagIv != null) {
                            id = R.id.item_als_title_cl;
                            ConstraintLayout itemAlsTitleCl = ViewBindings.findChildViewById(rootView, R.id.item_als_title_cl);
                            if (itemAlsTitleCl != null) {
                                id = R.id.item_als_title_tv;
                                TextView itemAlsTitleTv = ViewBindings.findChildViewById(rootView, R.id.item_als_title_tv);
                                if (itemAlsTitleTv != null) {
                                    // alsItemRoot appears twice: once for rootView and once for
                                    // the alsItemRoot field.
                                    return new AlsItemBinding(alsItemRoot,
                                            itemAlsDescTv, itemAlsIconCl, itemAlsIconIv, itemAlsLockIv,
                                            alsItemRoot, itemAlsTagIv, itemAlsTitleCl, itemAlsTitleTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the one whose lookup returned null. The earlier
        // lookups all succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
