/*
 * Holds typed references to the views of the protection settings screen. These are the one-key
 * protection row and switch, and three mode rows (home, away, removal), each with an item area,
 * image, mark and title. The home and away rows also have an edit area and edit image. There are
 * also prompts, a hub IoT list and the included title bar. The subclass fills each final field
 * once from the mapped bindings array, so each field refers to the same view for the binding's
 * lifetime. No bound variables are declared.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TitleBarBinding;

public abstract class ProtectionContentBinding extends ViewDataBinding {

    /**
     * The subclass fills this from the view with id a_key_protection.
     */
    public final RelativeLayout aKeyProtectionLayout;

    public final RelativeLayout awayEditLayout;

    public final ImageView awayEditProtectionImg;

    public final ImageView awayProtectionImg;

    public final View awayProtectionItem;

    /**
     * Filled from the view with id away_protection_radio.
     */
    public final ImageView awayProtectionMark;

    public final TextView awayProtectionName;

    public final TextView editProtectionPrompt;

    public final RelativeLayout homeEditLayout;

    public final TextView homeProtectionName;

    public final ImageView homeProtectionEditImg;

    public final ImageView homeProtectionImg;

    public final View homeProtectionItem;

    /**
     * Filled from the view with id home_protection_radio; the name differs from its home siblings.
     */
    public final ImageView myhomeProtectionMark;

    public final RecyclerView hubIotRecyclerView;

    public final View line4;

    public final Group notOpenProtectionGroup;

    /**
     * Filled from the view with id protection_mode_tv.
     */
    public final AppCompatTextView protectionModeHint;

    public final TextView removalPromptTv;

    public final ImageView removalProtectionImg;

    public final View removalProtectionItem;

    /**
     * Filled from the view with id removal_protection_radio.
     */
    public final ImageView removalProtectionMark;

    public final TextView removalProtectionTitle;

    public final SwitchCompat sMoRen;

    /**
     * Null when the layout has no title_layout view, since the subclass binds it only if that slot
     * is filled.
     */
    public final TitleBarBinding titleBinding;

    /**
     * Parameter order matches the subclass call, which reads the bindings array out of index
     * order. A new view must be added in the same position in both places, or views are assigned
     * to the wrong fields.
     */
    public ProtectionContentBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout aKeyProtectionLayout, RelativeLayout awayEditLayout, ImageView awayEditProtectionImg, ImageView awayProtectionImg, View awayProtectionItem, ImageView awayProtectionMark, TextView awayProtectionName, TextView editProtectionPrompt, RelativeLayout homeEditLayout, TextView homeProtectionName, ImageView homeProtectionEditImg, ImageView homeProtectionImg, View homeProtectionItem, ImageView myhomeProtectionMark, RecyclerView hubIotRecyclerView, View line4, Group notOpenProtectionGroup, AppCompatTextView protectionModeHint, TextView removalPromptTv, ImageView removalProtectionImg, View removalProtectionItem, ImageView removalProtectionMark, TextView removalProtectionTitle, SwitchCompat sMoRen, TitleBarBinding titleBinding) {
        super(bindingComponent, view, localFieldCount);
        this.aKeyProtectionLayout = aKeyProtectionLayout;
        this.awayEditLayout = awayEditLayout;
        this.awayEditProtectionImg = awayEditProtectionImg;
        this.awayProtectionImg = awayProtectionImg;
        this.awayProtectionItem = awayProtectionItem;
        this.awayProtectionMark = awayProtectionMark;
        this.awayProtectionName = awayProtectionName;
        this.editProtectionPrompt = editProtectionPrompt;
        this.homeEditLayout = homeEditLayout;
        this.homeProtectionName = homeProtectionName;
        this.homeProtectionEditImg = homeProtectionEditImg;
        this.homeProtectionImg = homeProtectionImg;
        this.homeProtectionItem = homeProtectionItem;
        this.myhomeProtectionMark = myhomeProtectionMark;
        this.hubIotRecyclerView = hubIotRecyclerView;
        this.line4 = line4;
        this.notOpenProtectionGroup = notOpenProtectionGroup;
        this.protectionModeHint = protectionModeHint;
        this.removalPromptTv = removalPromptTv;
        this.removalProtectionImg = removalProtectionImg;
        this.removalProtectionItem = removalProtectionItem;
        this.removalProtectionMark = removalProtectionMark;
        this.removalProtectionTitle = removalProtectionTitle;
        this.sMoRen = sMoRen;
        this.titleBinding = titleBinding;
    }
}
