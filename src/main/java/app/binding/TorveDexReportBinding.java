/*
 * Collects the views of the AI daily report screen into one object of final typed fields, so
 * callers reach each tab, list, button and included sub-layout without their own lookups. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds every required ID
 * below that root and hands each included sub-layout to that layout's own binding class. It builds
 * the instance only when all twenty-three lookups succeed, and otherwise throws an exception
 * naming the first missing ID. getRoot returns the ConstraintLayout that was bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * <p>Layout: {@code R.layout.activity_ai_daily_report_layout}</p>
 * <p>ViewBinding class</p>
 */
public final class TorveDexReportBinding implements ViewBinding {

    /**
     * Root view
     */
    public final ConstraintLayout root;

    /**
     * ID: {@code R.id.agentTabs} <br>
     */
    public final HorizontalScrollView agentTabs;

    /**
     * ID: {@code R.id.agentTabsContainer} <br>
     */
    public final LinearLayout agentTabsContainer;

    /**
     * ID: {@code R.id.almightyTab} <br>
     */
    public final LinearLayout almightyTab;

    /**
     * ID: {@code R.id.almightyTabIcon} <br>
     */
    public final ImageView almightyTabIcon;

    /**
     * ID: {@code R.id.almightyTabLabel} <br>
     */
    public final TextView almightyTabLabel;

    /**
     * ID: {@code R.id.bottomBar} <br>
     */
    public final LinearLayout bottomBar;

    /**
     * ID: {@code R.id.contentContainer} <br>
     */
    public final FrameLayout contentContainer;

    /**
     * ID: {@code R.id.dailyGenerateBtn} <br>
     */
    public final TextView dailyGenerateBtn;

    /**
     * ID: {@code R.id.dailyQuotaExhaustedTv} <br>
     */
    public final TextView dailyQuotaExhaustedTv;

    /**
     * ID: {@code R.id.deviceRv} <br>
     */
    public final RecyclerView deviceRv;

    /**
     * ID: {@code R.id.disclaimerTv} <br>
     */
    public final TextView disclaimerTv;

    /**
     * Included layout, ID: {@code R.id.doneView} <br>
     */
    public final EventSummaryBinding doneView;

    /**
     * ID: {@code R.id.doorTab} <br>
     */
    public final LinearLayout doorTab;

    /**
     * ID: {@code R.id.doorTabIcon} <br>
     */
    public final ImageView doorTabIcon;

    /**
     * ID: {@code R.id.doorTabLabel} <br>
     */
    public final TextView doorTabLabel;

    /**
     * Included layout, ID: {@code R.id.emptyView} <br>
     */
    public final DailyEmptyBinding emptyView;

    /**
     * Included layout, ID: {@code R.id.generatingView} <br>
     */
    public final StepIndicatorBinding generatingView;

    /**
     * Included layout, ID: {@code R.id.inactiveView} <br>
     */
    public final DailyInactiveBinding inactiveView;

    /**
     * ID: {@code R.id.loadingPb} <br>
     */
    public final ProgressBar loadingPb;

    /**
     * ID: {@code R.id.petTab} <br>
     */
    public final LinearLayout petTab;

    /**
     * ID: {@code R.id.petTabIcon} <br>
     */
    public final ImageView petTabIcon;

    /**
     * ID: {@code R.id.petTabLabel} <br>
     */
    public final TextView petTabLabel;

    /**
     * Included layout, ID: {@code R.id.titleBar} <br>
     */
    public final TitleBarBinding titleBar;

    /**
     * Stores the arguments as given, with no null checks. bind makes sure each one is non-null, so
     * code that calls this constructor directly must keep that rule itself. The parameters follow
     * the field order, which is also the order of the lookups in bind.
     */
    public TorveDexReportBinding(
            ConstraintLayout rootView,
            HorizontalScrollView agentTabs,
            LinearLayout agentTabsContainer,
            LinearLayout almightyTab,
            ImageView almightyTabIcon,
            TextView almightyTabLabel,
            LinearLayout bottomBar,
            FrameLayout contentContainer,
            TextView dailyGenerateBtn,
            TextView dailyQuotaExhaustedTv,
            RecyclerView deviceRv,
            TextView disclaimerTv,
            EventSummaryBinding doneView,
            LinearLayout doorTab,
            ImageView doorTabIcon,
            TextView doorTabLabel,
            DailyEmptyBinding emptyView,
            StepIndicatorBinding generatingView,
            DailyInactiveBinding inactiveView,
            ProgressBar loadingPb,
            LinearLayout petTab,
            ImageView petTabIcon,
            TextView petTabLabel,
            TitleBarBinding titleBar
    ) {
        // Root is stored already cast to ConstraintLayout by bind, so getRoot can return it
        // without a further cast.
        this.root = rootView;
        this.agentTabs = agentTabs;
        this.agentTabsContainer = agentTabsContainer;
        this.almightyTab = almightyTab;
        this.almightyTabIcon = almightyTabIcon;
        this.almightyTabLabel = almightyTabLabel;
        this.bottomBar = bottomBar;
        this.contentContainer = contentContainer;
        this.dailyGenerateBtn = dailyGenerateBtn;
        this.dailyQuotaExhaustedTv = dailyQuotaExhaustedTv;
        this.deviceRv = deviceRv;
        this.disclaimerTv = disclaimerTv;
        // Included layouts are kept as their own binding objects, not raw views, so their children
        // are reached through a second step: the binding field first, then that binding's own
        // fields.
        this.doneView = doneView;
        this.doorTab = doorTab;
        this.doorTabIcon = doorTabIcon;
        this.doorTabLabel = doorTabLabel;
        this.emptyView = emptyView;
        this.generatingView = generatingView;
        this.inactiveView = inactiveView;
        this.loadingPb = loadingPb;
        this.petTab = petTab;
        this.petTabIcon = petTabIcon;
        this.petTabLabel = petTabLabel;
        this.titleBar = titleBar;
    }

    /**
     * Inflates the layout without a parent and binds it.
     *
     * @see LayoutInflater#inflate(int, ViewGroup, boolean)
     * @see ViewBinding#getRoot()
     */
    public static TorveDexReportBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means no parent is used to build layout parameters for the
        // inflated root. The caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code parent}, adds it to {@code parent} when
     * {@code attachToParent} is set, and binds it.
     *
     * @see LayoutInflater#inflate(int, ViewGroup, boolean)
     * @see ViewBinding#getRoot()
     */
    public static TorveDexReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        // Attachment is always false here, so inflate returns the layout root itself rather than
        // the parent. A non-null parent still supplies layout parameters for that root, and
        // attaching is done separately below.
        View view = inflater.inflate(R.layout.activity_ai_daily_report_layout, parent, false);

        // Adding after inflation lets bind receive the layout root in both cases. With
        // attachToParent true and a null parent, addView is called on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs only after addView, so if a required view is missing, the exception comes
        // after the root has already joined the parent.
        return bind(view);

    }

    /**
     * Bind the resource to the views
     *
     * @param view view to bind
     * @return ViewBinding's object
     */
    public static TorveDexReportBinding bind(View view) {
        // id is reassigned before each lookup and left unchanged when a check fails. When control
        // falls out of the nested checks, it therefore holds the ID of the first view not found.
        int id;

        // Each lookup searches below the root and returns null when the ID is absent. The checks
        // run in field order, so if both almightyTab and petTab are missing, only almightyTab is
        // reported.
        id = R.id.agentTabs;
        HorizontalScrollView agentTabs = ViewBindings.findChildViewById(view, id);
        if (agentTabs != null) {

            id = R.id.agentTabsContainer;
            LinearLayout agentTabsContainer = ViewBindings.findChildViewById(view, id);
            // The container and each tab are looked up from the root, not from agentTabs, so each
            // is found wherever it sits below the root, whatever its nesting.
            if (agentTabsContainer != null) {

                id = R.id.almightyTab;
                LinearLayout almightyTab = ViewBindings.findChildViewById(view, id);
                if (almightyTab != null) {

                    id = R.id.almightyTabIcon;
                    ImageView almightyTabIcon = ViewBindings.findChildViewById(view, id);
                    if (almightyTabIcon != null) {

                        id = R.id.almightyTabLabel;
                        TextView almightyTabLabel = ViewBindings.findChildViewById(view, id);
                        if (almightyTabLabel != null) {

                            id = R.id.bottomBar;
                            LinearLayout bottomBar = ViewBindings.findChildViewById(view, id);
                            if (bottomBar != null) {

                                id = R.id.contentContainer;
                                FrameLayout contentContainer = ViewBindings.findChildViewById(view, id);
                                if (contentContainer != null) {

                                    id = R.id.dailyGenerateBtn;
                                    TextView dailyGenerateBtn = ViewBindings.findChildViewById(view, id);
                                    if (dailyGenerateBtn != null) {

                                        id = R.id.dailyQuotaExhaustedTv;
                                        TextView dailyQuotaExhaustedTv = ViewBindings.findChildViewById(view, id);
                                        if (dailyQuotaExhaustedTv != null) {

                                            id = R.id.deviceRv;
                                            // Only the list view is located; bind sets no adapter
                                            // or layout manager on it.
                                            RecyclerView deviceRv = ViewBindings.findChildViewById(view, id);
                                            if (deviceRv != null) {

                                                id = R.id.disclaimerTv;
                                                TextView disclaimerTv = ViewBindings.findChildViewById(view, id);
                                                if (disclaimerTv != null) {

                                                    // An included layout is first found as a plain View
                                                    // by the ID of its include, then passed to its own
                                                    // binding class to resolve the children inside it.
                                                    id = R.id.doneView;
                                                    View bindingDoneView = ViewBindings.findChildViewById(view, id);
                                                    if (bindingDoneView != null) {

                                                        // This nested bind runs before the remaining outer
                                                        // lookups. Any exception it throws leaves this
                                                        // method at once, so doorTab and every later ID go
                                                        // unchecked.
                                                        EventSummaryBinding doneView = EventSummaryBinding.bind(bindingDoneView);
                                                        id = R.id.doorTab;
                                                        LinearLayout doorTab = ViewBindings.findChildViewById(view, id);
                                                        if (doorTab != null) {

                                                            id = R.id.doorTabIcon;
                                                            ImageView doorTabIcon = ViewBindings.findChildViewById(view, id);
                                                            if (doorTabIcon != null) {

                                                                id = R.id.doorTabLabel;
                                                                TextView doorTabLabel = ViewBindings.findChildViewById(view, id);
                                                                if (doorTabLabel != null) {

                                                                    id = R.id.emptyView;
                                                                    View bindingEmptyView = ViewBindings.findChildViewById(view, id);
                                                                    if (bindingEmptyView != null) {

                                                                        // Bound as soon as it is found, like doneView; an
                                                                        // exception from DailyEmptyBinding.bind stops
                                                                        // binding before generatingView is looked up.
                                                                        DailyEmptyBinding emptyView = DailyEmptyBinding.bind(bindingEmptyView);

                                                                        id = R.id.generatingView;
                                                                        View bindingGeneratingView = ViewBindings.findChildViewById(view, id);
                                                                        if (bindingGeneratingView != null) {

                                                                            // The stored type is StepIndicatorBinding, while the
                                                                            // lookup uses R.id.generatingView, so changing the
                                                                            // included layout means changing both the field type
                                                                            // and this bind call.
                                                                            StepIndicatorBinding generatingView = StepIndicatorBinding.bind(bindingGeneratingView);

                                                                            id = R.id.inactiveView;
                                                                            View bindingInactiveView = ViewBindings.findChildViewById(view, id);
                                                                            if (bindingInactiveView != null) {

                                                                                // inactiveView is the last of the three consecutive
                                                                                // included layouts; the lookups after it return to
                                                                                // plain child views.
                                                                                DailyInactiveBinding inactiveView = DailyInactiveBinding.bind(bindingInactiveView);

                                                                                id = R.id.loadingPb;
                                                                                ProgressBar loadingPb = ViewBindings.findChildViewById(view, id);
                                                                                if (loadingPb != null) {

                                                                                    id = R.id.petTab;
                                                                                    LinearLayout petTab = ViewBindings.findChildViewById(view, id);
                                                                                    if (petTab != null) {

                                                                                        id = R.id.petTabIcon;
                                                                                        ImageView petTabIcon = ViewBindings.findChildViewById(view, id);
                                                                                        if (petTabIcon != null) {

                                                                                            id = R.id.petTabLabel;
                                                                                            TextView petTabLabel = ViewBindings.findChildViewById(view, id);
                                                                                            if (petTabLabel != null) {

                                                                                                id = R.id.titleBar;
                                                                                                View bindingTitleBar = ViewBindings.findChildViewById(view, id);
                                                                                                if (bindingTitleBar != null) {

                                                                                                    // titleBar is the final lookup. Reaching the
                                                                                                    // constructor below means every lookup from
                                                                                                    // agentTabs onward returned a non-null view and
                                                                                                    // every nested bind completed.
                                                                                                    TitleBarBinding titleBar = TitleBarBinding.bind(bindingTitleBar);

                                                                                                    // The root is cast to ConstraintLayout without a
                                                                                                    // check, so a root of any other type throws
                                                                                                    // ClassCastException here, after all lookups have
                                                                                                    // passed.
                                                                                                    return new TorveDexReportBinding(
                                                                                                            (ConstraintLayout) view,
                                                                                                            agentTabs,
                                                                                                            agentTabsContainer,
                                                                                                            almightyTab,
                                                                                                            almightyTabIcon,
                                                                                                            almightyTabLabel,
                                                                                                            bottomBar,
                                                                                                            contentContainer,
                                                                                                            dailyGenerateBtn,
                                                                                                            dailyQuotaExhaustedTv,
                                                                                                            deviceRv,
                                                                                                            disclaimerTv,
                                                                                                            doneView,
                                                                                                            doorTab,
                                                                                                            doorTabIcon,
                                                                                                            doorTabLabel,
                                                                                                            emptyView,
                                                                                                            generatingView,
                                                                                                            inactiveView,
                                                                                                            loadingPb,
                                                                                                            petTab,
                                                                                                            petTabIcon,
                                                                                                            petTabLabel,
                                                                                                            titleBar
                                                                                                    );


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

        // Reached only when a check fails. getResourceName turns the numeric ID into its full name
        // in package:type/entry form, so a missing doorTab gives a message ending in id/doorTab.
        String resourceNotFound = view.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceNotFound));

    }

    /**
     * @return Root view
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction: the view passed to bind, or the inflated layout
        // root when an inflate overload was used.
        return root;
    }
}
