/*
 * Holds typed references to the views of the AI search screen layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout resource and hands it to
 * bind. bind looks up each required child by id, wraps the three included sub-layouts in their own
 * binding classes, and passes everything to the constructor. If a required view is missing, bind
 * throws and names the first id it failed to find. All fields are final, so one binding instance
 * stays tied to the one view tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.aisearch.common.AiInactiveGuideView;

/**
 * Implements ViewBinding, whose only method is getRoot; here that root is the ConstraintLayout
 * that bind received and cast.
 */
public final class AiSearchBinding implements ViewBinding {

    /**
     * The top of the bound tree. bind fills it by casting the view it was given, so it is the same
     * object that was passed to bind, not a copy or a wrapper.
     */
    public final ConstraintLayout rootView;
    /**
     * bind looks this up under its own id, separately from agentTabsContainer. It requires both
     * ids to exist but never checks that one sits inside the other.
     */
    public final HorizontalScrollView agentTabs;
    public final LinearLayout agentTabsContainer;
    /**
     * The almighty, door and pet tabs each come as three fields: a container layout, an icon and a
     * label. bind requires all nine views, so removing any one of them from the layout makes every
     * bind call throw.
     */
    public final LinearLayout almightyTab;
    public final ImageView almightyTabIcon;
    public final TextView almightyTabLabel;
    /**
     * One of three RecyclerViews on this screen, with resultRv and suggestRv. None gets a layout
     * manager or adapter here, so the owner of the binding must set both before any items are laid
     * out.
     */
    public final RecyclerView deviceRv;
    public final LinearLayout doorTab;
    public final ImageView doorTabIcon;
    public final TextView doorTabLabel;
    /**
     * The binding of the included empty-state layout, not a View. bind keeps no separate View
     * field for R.id.emptyView, so that view is reachable only through this child binding.
     */
    public final AiSearchEmptyBinding emptyView;
    /**
     * Like emptyView, this is the child binding of the included error-state layout. The View found
     * under R.id.errorView is not stored on its own.
     */
    public final AiSearchErrorBinding errorView;
    /**
     * Typed as plain View, like searchBgView, so only generic View calls such as visibility or
     * background apply without a cast.
     */
    public final View headerBgView;
    public final AiInactiveGuideView inactiveGuideView;
    /**
     * A required TextView like the others. bind fails if it is absent, even when the screen never
     * shows it.
     */
    public final TextView loadMoreTv;
    public final ProgressBar loadingPb;
    public final LinearLayout petTab;
    public final ImageView petTabIcon;
    public final TextView petTabLabel;
    public final TextView resultCountTv;
    public final RecyclerView resultRv;
    public final View searchBgView;
    public final TextView searchBtn;
    /**
     * Typed as EditText, so input-related calls are available on it directly. searchBtn next to it
     * is typed only as TextView.
     */
    public final EditText searchEt;
    public final ImageView searchExampleIconIv;
    public final TextView searchExampleTv;
    public final ImageView searchIconIv;
    public final ImageView startGuideIv;
    public final TextView startGuideTv;
    /**
     * suggestTitleTv is looked up separately. Each of the two views must exist on its own for bind
     * to succeed.
     */
    public final RecyclerView suggestRv;
    public final TextView suggestTitleTv;
    /**
     * The child binding of the included title bar layout. As with emptyView and errorView, the
     * included root View is not kept as a separate field.
     */
    public final TitleBarBinding titleBar;

    /**
     * Stores each argument as given, with no checks, so a direct caller could pass null for any of
     * the thirty-two fields. bind checks every looked-up view before it calls this constructor.
     */
    public AiSearchBinding(ConstraintLayout rootView, HorizontalScrollView agentTabs, LinearLayout agentTabsContainer, LinearLayout almightyTab, ImageView almightyTabIcon, TextView almightyTabLabel, RecyclerView deviceRv, LinearLayout doorTab, ImageView doorTabIcon, TextView doorTabLabel, AiSearchEmptyBinding emptyView, AiSearchErrorBinding errorView, View headerBgView, AiInactiveGuideView inactiveGuideView, TextView loadMoreTv, ProgressBar loadingPb, LinearLayout petTab, ImageView petTabIcon, TextView petTabLabel, TextView resultCountTv, RecyclerView resultRv, View searchBgView, TextView searchBtn, EditText searchEt, ImageView searchExampleIconIv, TextView searchExampleTv, ImageView searchIconIv, ImageView startGuideIv, TextView startGuideTv, RecyclerView suggestRv, TextView suggestTitleTv, TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.agentTabs = agentTabs;
        this.agentTabsContainer = agentTabsContainer;
        this.almightyTab = almightyTab;
        this.almightyTabIcon = almightyTabIcon;
        this.almightyTabLabel = almightyTabLabel;
        this.deviceRv = deviceRv;
        this.doorTab = doorTab;
        this.doorTabIcon = doorTabIcon;
        this.doorTabLabel = doorTabLabel;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.headerBgView = headerBgView;
        this.inactiveGuideView = inactiveGuideView;
        this.loadMoreTv = loadMoreTv;
        this.loadingPb = loadingPb;
        this.petTab = petTab;
        this.petTabIcon = petTabIcon;
        this.petTabLabel = petTabLabel;
        this.resultCountTv = resultCountTv;
        this.resultRv = resultRv;
        this.searchBgView = searchBgView;
        this.searchBtn = searchBtn;
        this.searchEt = searchEt;
        this.searchExampleIconIv = searchExampleIconIv;
        this.searchExampleTv = searchExampleTv;
        this.searchIconIv = searchIconIv;
        this.startGuideIv = startGuideIv;
        this.startGuideTv = startGuideTv;
        this.suggestRv = suggestRv;
        this.suggestTitleTv = suggestTitleTv;
        this.titleBar = titleBar;
    }

    @NonNull
    public static AiSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout parameters declared on the XML root are not
        // resolved against any container. Use the three-argument form when the view will go into a
        // known parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach. With true, LayoutInflater would return the parent, and
        // bind must receive the inflated layout root itself. The parent argument is still used to
        // build layout parameters for that root.
        View view = inflater.inflate(R.layout.activity_ai_search_layout, parent, false);
        // With attachToParent true the parent must be non-null. A null parent fails here with
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after attaching. If bind throws for a missing view, the inflated tree has
        // already been added to the parent.
        return bind(view);
    }

    @NonNull
    public static AiSearchBinding bind(@NonNull View rootView) {
        // Set before the first lookup so the fall-through path always has an id to report, even
        // when the very first view is missing.
        int id = R.id.agentTabs;
        // findChildViewById searches the descendants of rootView for the given id. A null result
        // for any required view skips every remaining lookup and goes straight to the throw.
        HorizontalScrollView agentTabs = ViewBindings.findChildViewById(rootView, R.id.agentTabs);
        if (agentTabs != null) {
            id = R.id.agentTabsContainer;
            LinearLayout agentTabsContainer = ViewBindings.findChildViewById(rootView, R.id.agentTabsContainer);
            if (agentTabsContainer != null) {
                id = R.id.almightyTab;
                LinearLayout almightyTab = ViewBindings.findChildViewById(rootView, R.id.almightyTab);
                if (almightyTab != null) {
                    id = R.id.almightyTabIcon;
                    ImageView almightyTabIcon = ViewBindings.findChildViewById(rootView, R.id.almightyTabIcon);
                    if (almightyTabIcon != null) {
                        id = R.id.almightyTabLabel;
                        TextView almightyTabLabel = ViewBindings.findChildViewById(rootView, R.id.almightyTabLabel);
                        if (almightyTabLabel != null) {
                            id = R.id.deviceRv;
                            RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, R.id.deviceRv);
                            if (deviceRv != null) {
                                id = R.id.doorTab;
                                LinearLayout doorTab = ViewBindings.findChildViewById(rootView, R.id.doorTab);
                                if (doorTab != null) {
                                    id = R.id.doorTabIcon;
                                    ImageView doorTabIcon = ViewBindings.findChildViewById(rootView, R.id.doorTabIcon);
                                    if (doorTabIcon != null) {
                                        id = R.id.doorTabLabel;
                                        TextView doorTabLabel = ViewBindings.findChildViewById(rootView, R.id.doorTabLabel);
                                        if (doorTabLabel != null) {
                                            id = R.id.emptyView;
                                            // Found as a plain View so it can be handed to its own
                                            // binding class on the next line.
                                            View emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
                                            if (emptyView != null) {
                                                // The child bind checks the views inside the
                                                // included layout. If one of those is missing, its
                                                // exception leaves this method and reports the inner
                                                // id, not R.id.emptyView.
                                                AiSearchEmptyBinding layoutEmptyState = AiSearchEmptyBinding.bind(emptyView);
                                                id = R.id.errorView;
                                                View errorView = ViewBindings.findChildViewById(rootView, R.id.errorView);
                                                if (errorView != null) {
                                                    // Same pattern as the empty state: the sub-tree
                                                    // under R.id.errorView must hold every view its own
                                                    // binding requires.
                                                    AiSearchErrorBinding layoutErrorState = AiSearchErrorBinding.bind(errorView);
                                                    id = R.id.headerBgView;
                                                    View headerBgView = ViewBindings.findChildViewById(rootView, R.id.headerBgView);
                                                    if (headerBgView != null) {
                                                        id = R.id.inactiveGuideView;
                                                        // The generic lookup is cast to AiInactiveGuideView
                                                        // at this assignment. A layout that puts a different
                                                        // class under this id fails with ClassCastException
                                                        // here, not with the missing-view exception.
                                                        AiInactiveGuideView inactiveGuideView = ViewBindings.findChildViewById(rootView, R.id.inactiveGuideView);
                                                        if (inactiveGuideView != null) {
                                                            id = R.id.loadMoreTv;
                                                            TextView loadMoreTv = ViewBindings.findChildViewById(rootView, R.id.loadMoreTv);
                                                            if (loadMoreTv != null) {
                                                                id = R.id.loadingPb;
                                                                ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, R.id.loadingPb);
                                                                if (loadingPb != null) {
                                                                    id = R.id.petTab;
                                                                    LinearLayout petTab = ViewBindings.findChildViewById(rootView, R.id.petTab);
                                                                    if (petTab != null) {
                                                                        id = R.id.petTabIcon;
                                                                        ImageView petTabIcon = ViewBindings.findChildViewById(rootView, R.id.petTabIcon);
                                                                        if (petTabIcon != null) {
                                                                            id = R.id.petTabLabel;
                                                                            TextView petTabLabel = ViewBindings.findChildViewById(rootView, R.id.petTabLabel);
                                                                            if (petTabLabel != null) {
                                                                                id = R.id.resultCountTv;
                                                                                TextView resultCountTv = ViewBindings.findChildViewById(rootView, R.id.resultCountTv);
                                                                                if (resultCountTv != null) {
                                                                                    id = R.id.resultRv;
                                                                                    RecyclerView resultRv = ViewBindings.findChildViewById(rootView, R.id.resultRv);
                                                                                    if (resultRv != null) {
                                                                                        id = R.id.searchBgView;
                                                                                        View searchBgView = ViewBindings.findChildViewById(rootView, R.id.searchBgView);
                                                                                        if (searchBgView != null) {
                                                                                            id = R.id.searchBtn;
                                                                                            TextView searchBtn = ViewBindings.findChildViewById(rootView, R.id.searchBtn);
                                                                                            if (searchBtn != null) {
                                                                                                id = R.id.searchEt;
                                                                                                // A view under R.id.searchEt that is not an EditText
                                                                                                // fails here with ClassCastException, by the same
                                                                                                // rule as the custom guide view.
                                                                                                EditText searchEt = ViewBindings.findChildViewById(rootView, R.id.searchEt);
                                                                                                if (searchEt != null) {
                                                                                                    id = R.id.searchExampleIconIv;
                                                                                                    ImageView searchExampleIconIv = ViewBindings.findChildViewById(rootView, R.id.searchExampleIconIv);
                                                                                                    if (searchExampleIconIv != null) {
                                                                                                        id = R.id.searchExampleTv;
                                                                                                        TextView searchExampleTv = ViewBindings.findChildViewById(rootView, R.id.searchExampleTv);
                                                                                                        if (searchExampleTv != null) {
                                                                                                            id = R.id.searchIconIv;
                                                                                                            ImageView searchIconIv = ViewBindings.findChildViewById(rootView, R.id.searchIconIv);
                                                                                                            if (searchIconIv != null) {
                                                                                                                id = R.id.startGuideIv;
                                                                                                                ImageView startGuideIv = ViewBindings.findChildViewById(rootView, R.id.startGuideIv);
                                                                                                                if (startGuideIv != null) {
                                                                                                                    id = R.id.startGuideTv;
                                                                                                                    TextView startGuideTv = ViewBindings.findChildViewById(rootView, R.id.startGuideTv);
                                                                                                                    if (startGuideTv != null) {
                                                                                                                        id = R.id.suggestRv;
                                                                                                                        RecyclerView suggestRv = ViewBindings.findChildViewById(rootView, R.id.suggestRv);
                                                                                                                        if (suggestRv != null) {
                                                                                                                            id = R.id.suggestTitleTv;
                                                                                                                            TextView suggestTitleTv = ViewBindings.findChildViewById(rootView, R.id.suggestTitleTv);
                                                                                                                            if (suggestTitleTv != null) {
                                                                                                                                id = R.id.titleBar;
                                                                                                                                View titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
                                                                                                                                // This is the last required lookup. Only when it
                                                                                                                                // passes does construction begin, so no binding
                                                                                                                                // object is ever built for a partly matching tree.
                                                                                                                                if (titleBar != null) {
                                                                                                                                    // Binds the title bar's inner views. A missing view
                                                                                                                                    // inside it throws from TitleBarBinding.bind with
                                                                                                                                    // that inner id.
                                                                                                                                    TitleBarBinding layoutTitleBar = TitleBarBinding.bind(titleBar);
                                                                                                                                    // Requires the given view itself to be a
                                                                                                                                    // ConstraintLayout. Because the cast comes after
                                                                                                                                    // every child lookup, a wrong root type throws
                                                                                                                                    // ClassCastException only once all children were
                                                                                                                                    // found.
                                                                                                                                    ConstraintLayout aiSearchRootLayout = (ConstraintLayout) rootView;
                                                                                                                                    // Arguments follow constructor order. The three
                                                                                                                                    // child bindings built above fill the emptyView,
                                                                                                                                    // errorView and titleBar fields.
                                                                                                                                    return new AiSearchBinding(aiSearchRootLayout,
                                                                                                                                            agentTabs,
                                                                                                                                            agentTabsContainer,
                                                                                                                                            almightyTab,
                                                                                                                                            almightyTabIcon,
                                                                                                                                            almightyTabLabel,
                                                                                                                                            deviceRv,
                                                                                                                                            doorTab,
                                                                                                                                            doorTabIcon,
                                                                                                                                            doorTabLabel,
                                                                                                                                            layoutEmptyState,
                                                                                                                                            layoutErrorState,
                                                                                                                                            headerBgView,
                                                                                                                                            inactiveGuideView,
                                                                                                                                            loadMoreTv,
                                                                                                                                            loadingPb,
                                                                                                                                            petTab,
                                                                                                                                            petTabIcon,
                                                                                                                                            petTabLabel,
                                                                                                                                            resultCountTv,
                                                                                                                                            resultRv,
                                                                                                                                            searchBgView,
                                                                                                                                            searchBtn,
                                                                                                                                            searchEt,
                                                                                                                                            searchExampleIconIv,
                                                                                                                                            searchExampleTv,
                                                                                                                                            searchIconIv,
                                                                                                                                            startGuideIv,
                                                                                                                                            startGuideTv,
                                                                                                                                            suggestRv,
                                                                                                                                            suggestTitleTv,
                                                                                                                                            layoutTitleBar);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the layout lacks petTab, id
        // still holds R.id.petTab here, and getResourceName returns the full package:id/petTab
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no try block. The message carries the
        // full resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root object the constructor stored. No new view is created.
        return rootView;
    }
}
