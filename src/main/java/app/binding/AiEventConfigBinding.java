/*
 * Builds a holder of typed references to the views of an event configuration screen, either by
 * inflating that screen's layout or by wrapping a view tree that already exists. Both inflate
 * methods end in bind, which looks up each required child by id in a fixed order, casts it to its
 * widget type and passes them all to the constructor. The first id that finds nothing stops the
 * lookups and becomes the resource name in the thrown exception. Two rows, smartPushRow and
 * titleBar, are wrapped in their own binding classes, so callers reach their children through
 * those nested objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

public final class AiEventConfigBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot and the view that inflate attaches to a parent; every other field is a
     * descendant of it.
     */
    public final ConstraintLayout rootView;

    public final TextView addEventBtn;

    public final ImageView agentMarketArrowIv;

    public final ConstraintLayout agentMarketEntry;

    public final ImageView agentMarketIcon;

    public final TextView agentMarketTitleTv;

    public final HorizontalScrollView agentTabs;

    public final LinearLayout agentTabsContainer;

    public final TextView algoCaptureTipTv;

    public final LinearLayout almightyTab;

    public final ImageView almightyTabIcon;

    public final TextView almightyTabLabel;

    public final ImageView bannerBgIv;

    public final ConstraintLayout bannerCard;

    public final LinearLayout doorTab;

    public final ImageView doorTabIcon;

    public final TextView doorTabLabel;

    public final TextView expireDateTv;

    public final TextView expiredDescTv;

    public final LinearLayout focusEventsCard;

    public final RecyclerView focusEventsRv;

    public final TextView focusEventsTitleTv;

    public final FrameLayout loadingContainer;

    public final ProgressBar loadingPb;

    public final LinearLayout petTab;

    public final ImageView petTabIcon;

    public final TextView petTabLabel;

    public final TextView renewLinkTv;

    public final NestedScrollView scrollView;

    public final TextView serviceNameTv;

    public final LinearLayout serviceTitleRow;

    /**
     * Nested binding built from the view with id smartPushRow, so the row's own children are
     * reached through this object rather than through fields of this class.
     */
    public final SmartPushBinding smartPushRow;

    /**
     * Nested binding built the same way from the view with id titleBar.
     */
    public final TitleBarBinding titleBar;

    /**
     * Stores each reference as given and checks none of them; bind calls it only after every
     * lookup has returned a view, but a direct caller may pass null.
     */
    public AiEventConfigBinding(ConstraintLayout rootView, TextView addEventBtn,
            ImageView agentMarketArrowIv, ConstraintLayout agentMarketEntry,
            ImageView agentMarketIcon, TextView agentMarketTitleTv,
            HorizontalScrollView agentTabs, LinearLayout agentTabsContainer,
            TextView algoCaptureTipTv, LinearLayout almightyTab,
            ImageView almightyTabIcon, TextView almightyTabLabel,
            ImageView bannerBgIv, ConstraintLayout bannerCard,
            LinearLayout doorTab, ImageView doorTabIcon,
            TextView doorTabLabel, TextView expireDateTv,
            TextView expiredDescTv, LinearLayout focusEventsCard,
            RecyclerView focusEventsRv, TextView focusEventsTitleTv,
            FrameLayout loadingContainer, ProgressBar loadingPb,
            LinearLayout petTab, ImageView petTabIcon,
            TextView petTabLabel, TextView renewLinkTv,
            NestedScrollView scrollView, TextView serviceNameTv,
            LinearLayout serviceTitleRow, SmartPushBinding smartPushRow,
            TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.addEventBtn = addEventBtn;
        this.agentMarketArrowIv = agentMarketArrowIv;
        this.agentMarketEntry = agentMarketEntry;
        this.agentMarketIcon = agentMarketIcon;
        this.agentMarketTitleTv = agentMarketTitleTv;
        this.agentTabs = agentTabs;
        this.agentTabsContainer = agentTabsContainer;
        this.algoCaptureTipTv = algoCaptureTipTv;
        this.almightyTab = almightyTab;
        this.almightyTabIcon = almightyTabIcon;
        this.almightyTabLabel = almightyTabLabel;
        this.bannerBgIv = bannerBgIv;
        this.bannerCard = bannerCard;
        this.doorTab = doorTab;
        this.doorTabIcon = doorTabIcon;
        this.doorTabLabel = doorTabLabel;
        this.expireDateTv = expireDateTv;
        this.expiredDescTv = expiredDescTv;
        this.focusEventsCard = focusEventsCard;
        this.focusEventsRv = focusEventsRv;
        this.focusEventsTitleTv = focusEventsTitleTv;
        this.loadingContainer = loadingContainer;
        this.loadingPb = loadingPb;
        this.petTab = petTab;
        this.petTabIcon = petTabIcon;
        this.petTabLabel = petTabLabel;
        this.renewLinkTv = renewLinkTv;
        this.scrollView = scrollView;
        this.serviceNameTv = serviceNameTv;
        this.serviceTitleRow = serviceTitleRow;
        this.smartPushRow = smartPushRow;
        this.titleBar = titleBar;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root with its narrower
     * ConstraintLayout type, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with a null parent the inflater has nothing to
     * build layout params from, so the root's layout_ attributes from the XML are not applied.
     */
    public static AiEventConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * and a null parent would throw there.
     */
    public static AiEventConfigBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root; with true the inflater
        // would return the parent instead, and bind would then search and cast the parent.
        View root = inflater.inflate(R.layout.activity_ai_event_config_layout, parent, false);
        // Adding by hand after inflation appends the view as the parent's last child, while its
        // layout params were already built from parent during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if an id is missing the exception is thrown with the
        // inflated view already added to parent.
        return bind(root);
    }

    /**
     * Requires every id below to exist beneath rootView; lookups run in declaration order and stop
     * at the first miss, so only that one view is named even when several are absent.
     */
    public static AiEventConfigBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The labeled block has two exits: the return at its end when all lookups succeed, or a
        // break that skips to the error path after the block with id still set to the view that
        // failed.
        missingId: {
            id = R.id.addEventBtn;
            // findChildViewById searches only the children of rootView and their descendants, not
            // rootView itself; if rootView is not a ViewGroup it returns null here and the error
            // names addEventBtn. The cast throws ClassCastException if the view under this id is
            // of another type.
            TextView addEventBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addEventBtn == null) {
                break missingId;
            }

            id = R.id.agentMarketArrowIv;
            ImageView agentMarketArrowIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (agentMarketArrowIv == null) {
                break missingId;
            }

            id = R.id.agentMarketEntry;
            ConstraintLayout agentMarketEntry = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (agentMarketEntry == null) {
                break missingId;
            }

            id = R.id.agentMarketIcon;
            ImageView agentMarketIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (agentMarketIcon == null) {
                break missingId;
            }

            id = R.id.agentMarketTitleTv;
            TextView agentMarketTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (agentMarketTitleTv == null) {
                break missingId;
            }

            id = R.id.agentTabs;
            HorizontalScrollView agentTabs = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (agentTabs == null) {
                break missingId;
            }

            id = R.id.agentTabsContainer;
            LinearLayout agentTabsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (agentTabsContainer == null) {
                break missingId;
            }

            id = R.id.algoCaptureTipTv;
            TextView algoCaptureTipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (algoCaptureTipTv == null) {
                break missingId;
            }

            id = R.id.almightyTab;
            LinearLayout almightyTab = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (almightyTab == null) {
                break missingId;
            }

            id = R.id.almightyTabIcon;
            ImageView almightyTabIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (almightyTabIcon == null) {
                break missingId;
            }

            id = R.id.almightyTabLabel;
            TextView almightyTabLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (almightyTabLabel == null) {
                break missingId;
            }

            id = R.id.bannerBgIv;
            ImageView bannerBgIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bannerBgIv == null) {
                break missingId;
            }

            // For example, if bannerCard is absent, the twelve lookups before it succeed, id is
            // left at R.id.bannerCard, and the thrown message ends with that resource's name.
            id = R.id.bannerCard;
            ConstraintLayout bannerCard = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bannerCard == null) {
                break missingId;
            }

            id = R.id.doorTab;
            LinearLayout doorTab = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (doorTab == null) {
                break missingId;
            }

            id = R.id.doorTabIcon;
            ImageView doorTabIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (doorTabIcon == null) {
                break missingId;
            }

            id = R.id.doorTabLabel;
            TextView doorTabLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (doorTabLabel == null) {
                break missingId;
            }

            id = R.id.expireDateTv;
            TextView expireDateTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (expireDateTv == null) {
                break missingId;
            }

            id = R.id.expiredDescTv;
            TextView expiredDescTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (expiredDescTv == null) {
                break missingId;
            }

            id = R.id.focusEventsCard;
            LinearLayout focusEventsCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (focusEventsCard == null) {
                break missingId;
            }

            id = R.id.focusEventsRv;
            RecyclerView focusEventsRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (focusEventsRv == null) {
                break missingId;
            }

            id = R.id.focusEventsTitleTv;
            TextView focusEventsTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (focusEventsTitleTv == null) {
                break missingId;
            }

            id = R.id.loadingContainer;
            FrameLayout loadingContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.loadingPb;
            ProgressBar loadingPb = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }

            id = R.id.petTab;
            LinearLayout petTab = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (petTab == null) {
                break missingId;
            }

            id = R.id.petTabIcon;
            ImageView petTabIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (petTabIcon == null) {
                break missingId;
            }

            id = R.id.petTabLabel;
            TextView petTabLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (petTabLabel == null) {
                break missingId;
            }

            id = R.id.renewLinkTv;
            TextView renewLinkTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (renewLinkTv == null) {
                break missingId;
            }

            id = cn.smssdk.R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.serviceNameTv;
            TextView serviceNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (serviceNameTv == null) {
                break missingId;
            }

            id = R.id.serviceTitleRow;
            LinearLayout serviceTitleRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (serviceTitleRow == null) {
                break missingId;
            }

            id = R.id.smartPushRow;
            // Looked up as a plain View because it is handed to SmartPushBinding rather than
            // stored as a widget; the null check still runs here, so a missing row is reported
            // under this screen's id.
            View smartPushRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (smartPushRow == null) {
                break missingId;
            }
            // The nested bind runs before titleBar is looked up, so any exception raised inside it
            // passes through this method unchanged and the titleBar lookup never happens.
            SmartPushBinding binding_smartPushRow = SmartPushBinding.bind(smartPushRow);

            id = R.id.titleBar;
            View titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Same pattern as the row above: the view is checked for null here, then wrapped by
            // TitleBarBinding.bind.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            // The root cast happens only now, after every lookup, so a root that is not a
            // ConstraintLayout gets through the whole walk and then fails with ClassCastException.
            return new AiEventConfigBinding((ConstraintLayout) rootView, addEventBtn,
                    agentMarketArrowIv, agentMarketEntry, agentMarketIcon, agentMarketTitleTv,
                    agentTabs, agentTabsContainer, algoCaptureTipTv, almightyTab, almightyTabIcon,
                    almightyTabLabel, bannerBgIv, bannerCard, doorTab, doorTabIcon, doorTabLabel,
                    expireDateTv, expiredDescTv, focusEventsCard, focusEventsRv, focusEventsTitleTv,
                    loadingContainer, loadingPb, petTab, petTabIcon, petTabLabel, renewLinkTv,
                    scrollView, serviceNameTv, serviceTitleRow, binding_smartPushRow,
                    binding_titleBar);
        }
        // getResourceName turns the id left by the failed lookup into the full package:type/entry
        // form, so the message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, with the name appended, makes a layout that lacks a required view fail at
        // bind time instead of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
