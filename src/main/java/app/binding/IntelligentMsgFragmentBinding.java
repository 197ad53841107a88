/*
 * Builds typed, final references to 59 child views of one inflated layout, plus its
 * ConstraintLayout root, so callers read fields instead of searching the view tree. Creation runs
 * in one direction: an inflate overload inflates the layout, may add it to a parent, and hands the
 * root to bind. bind looks up every child id in a fixed order and passes all 59 results, by
 * position, to the constructor. It returns only when every lookup found a view; the first absent
 * id ends the chain with a NullPointerException naming that id. Id constants come from the
 * imported R, from com.hm.base.R and from com.torrelia.pay.R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * View binding for the {@code intelligent_msg_fragment} layout.
 */
public final class IntelligentMsgFragmentBinding implements ViewBinding {
    /**
     * The same view object that bind received, cast to ConstraintLayout. It is not looked up by
     * id, so no id check applies to it; its class is checked only by the cast when the binding is
     * built.
     */
    public final ConstraintLayout rootLayout;

    /**
     * First id bind searches for. Any view passed to bind that has no children fails on this id,
     * so a report naming aiAlarmContentTv can mean the whole tree is absent rather than just this
     * one view.
     */
    public final TextView aiAlarmContentTv;

    /**
     * The four aiAlarmIc fields are separate ImageViews, each found through its own id. None is
     * derived from another, so all four ids must be present or bind throws.
     */
    public final ImageView aiAlarmIc1;

    public final ImageView aiAlarmIc2;

    public final ImageView aiAlarmIc3;

    public final ImageView aiAlarmIc4;

    /**
     * Declared as ConstraintLayout, so the view carrying this id must be a ConstraintLayout or a
     * subclass of it; otherwise the cast in bind throws ClassCastException instead of returning a
     * binding.
     */
    public final ConstraintLayout aiSearchBar;

    /**
     * Found by searching the whole tree under the root, not under aiSearchBar, so this hint and
     * the icon below resolve wherever they sit in the hierarchy.
     */
    public final TextView aiSearchBarHintTv;

    public final ImageView aiSearchBarIconIv;

    public final TextView buyAIAlarmBtn;

    /**
     * A ConstraintLayout Group helper. Visibility set on a Group is applied to every view it
     * references, so toggling this field changes those views together; setting visibility on one
     * of them directly can be overridden by the Group.
     */
    public final Group buyAIAlarmGroup;

    /**
     * Typed only as View: bind applies no cast for it, so any view class with this id is accepted,
     * and callers get only View methods without casting it themselves.
     */
    public final View buyAIAlarmRoot;

    public final TextView buyAIAlarmTitleTv;

    public final TextView buyCloudBtn;

    /**
     * Cast to RecyclerView in bind; a view with this id that is not a RecyclerView or a subclass
     * of one fails with ClassCastException.
     */
    public final RecyclerView calendarDateRv;

    public final View calendarLine;

    /**
     * Its id constant comes from com.hm.base.R instead of the imported R, so the layout's TextView
     * must carry the id declared there.
     */
    public final TextView calendarMonthTv;

    public final View deviceClickArea;

    /**
     * Plain View, like the other Root and Area fields, so the layout may use any view class here
     * without changing this binding.
     */
    public final View deviceControlRootView;

    public final ImageView deviceIv;

    public final TextView deviceNameTv;

    public final ImageView devicePullDownIv;

    public final ImageView deviceSettingIv;

    public final TextView eventCountTv;

    /**
     * Typed as the library's SwipeRecyclerView, with its id from com.hm.base.R. The cast in bind
     * needs that class or a subclass, so a plain RecyclerView with this id fails with
     * ClassCastException.
     */
    public final SwipeRecyclerView eventRv;

    public final ImageView eventTypePullDownIv;

    /**
     * Id constant taken from com.hm.base.R; the view is accepted as any View subclass.
     */
    public final View eventTypeRightView;

    public final RecyclerView eventTypeRv;

    /**
     * The field name differs from its id, which is spelled goto_sdcard_video, so a search for the
     * field name will not find the id and a rename must change both.
     */
    public final TextView gotoSdcardVideo;

    public final View msgAiSummaryBtn;

    public final TextView msgAiSummaryTv;

    public final ConstraintLayout msgDateRoot;

    public final TextView msgDateTv;

    public final TextView msgFollowBtn;

    /**
     * A Group: visibility set through it reaches all the views it references at once, as with the
     * other Group fields.
     */
    public final Group msgNoDeviceGroup;

    public final ImageView msgNoDeviceIv;

    public final TextView msgNoDeviceTv;

    /**
     * The id ends in upper-case IV (msgSystemNoticeArrowIV) while the field ends in Iv; the same
     * holds for the close icon below.
     */
    public final ImageView msgSystemNoticeArrowIv;

    public final ImageView msgSystemNoticeCloseIv;

    public final Group msgSystemNoticeGroup;

    public final TextView msgSystemNoticeTip;

    public final TextView msgTitleTv;

    public final View noDeviceRoot;

    /**
     * Group for the noMessage views; bind requires it to be present even when the screen never
     * shows those views.
     */
    public final Group noMessageGroup;

    /**
     * Id spelled noMessageIV; field spelled noMessageIv.
     */
    public final ImageView noMessageIv;

    public final Group noMessageNoCloudGroup;

    /**
     * Id spelled noMessageNoCloudIV; the text view below uses noMessageNoCloudTV and noMessageTv
     * uses noMessageTV, each differing from its field in letter case.
     */
    public final ImageView noMessageNoCloudIv;

    public final View noMessageNoCloudRoot;

    public final TextView noMessageNoCloudTv;

    public final View noMessageRoot;

    public final TextView noMessageTv;

    public final TextView readMsgTv;

    /**
     * Its id constant is the only one taken from com.torrelia.pay.R, and the cast requires the
     * view to be a SmartRefreshLayout or a subclass.
     */
    public final SmartRefreshLayout refreshLayout;

    public final TextView remainCancelBtn;

    public final TextView remainConfirmBtn;

    /**
     * Cast to ConstraintLayout in bind, so the layout must use that class or a subclass for this
     * id.
     */
    public final ConstraintLayout remainEventTypeLayout;

    public final View remainEventTypeRoot;

    /**
     * One of three RecyclerView-typed fields besides eventRv. Each is cast on its own, and each
     * must be present.
     */
    public final RecyclerView remainEventTypeRv;

    public final View remainLine;

    /**
     * Last id looked up. A binding is constructed only after this lookup succeeds.
     */
    public final TextView selectMsgTv;

    /**
     * Stores each argument unchanged and checks none of them for null or type. bind calls it only
     * after all 59 lookups succeeded, so any binding made through bind has every field non-null.
     * Arguments are matched purely by position, and 21 parameters share the TextView type.
     * Swapping two of those in a call would still compile but would bind each field to the other's
     * view, so the argument list in bind must follow this parameter order exactly.
     */
    public IntelligentMsgFragmentBinding(ConstraintLayout rootLayout, TextView aiAlarmContentTv,
            ImageView aiAlarmIc1, ImageView aiAlarmIc2, ImageView aiAlarmIc3, ImageView aiAlarmIc4,
            ConstraintLayout aiSearchBar, TextView aiSearchBarHintTv, ImageView aiSearchBarIconIv,
            TextView buyAIAlarmBtn, Group buyAIAlarmGroup, View buyAIAlarmRoot,
            TextView buyAIAlarmTitleTv, TextView buyCloudBtn, RecyclerView calendarDateRv,
            View calendarLine, TextView calendarMonthTv, View deviceClickArea,
            View deviceControlRootView, ImageView deviceIv, TextView deviceNameTv,
            ImageView devicePullDownIv, ImageView deviceSettingIv, TextView eventCountTv,
            SwipeRecyclerView eventRv, ImageView eventTypePullDownIv, View eventTypeRightView,
            RecyclerView eventTypeRv, TextView gotoSdcardVideo, View msgAiSummaryBtn,
            TextView msgAiSummaryTv, ConstraintLayout msgDateRoot, TextView msgDateTv,
            TextView msgFollowBtn, Group msgNoDeviceGroup, ImageView msgNoDeviceIv,
            TextView msgNoDeviceTv, ImageView msgSystemNoticeArrowIv,
            ImageView msgSystemNoticeCloseIv, Group msgSystemNoticeGroup,
            TextView msgSystemNoticeTip, TextView msgTitleTv, View noDeviceRoot,
            Group noMessageGroup, ImageView noMessageIv, Group noMessageNoCloudGroup,
            ImageView noMessageNoCloudIv, View noMessageNoCloudRoot, TextView noMessageNoCloudTv,
            View noMessageRoot, TextView noMessageTv, TextView readMsgTv,
            SmartRefreshLayout refreshLayout, TextView remainCancelBtn, TextView remainConfirmBtn,
            ConstraintLayout remainEventTypeLayout, View remainEventTypeRoot,
            RecyclerView remainEventTypeRv, View remainLine, TextView selectMsgTv) {
        // A reference, not a copy: getRoot hands back the very view that bind received.
        this.rootLayout = rootLayout;
        this.aiAlarmContentTv = aiAlarmContentTv;
        this.aiAlarmIc1 = aiAlarmIc1;
        this.aiAlarmIc2 = aiAlarmIc2;
        this.aiAlarmIc3 = aiAlarmIc3;
        this.aiAlarmIc4 = aiAlarmIc4;
        this.aiSearchBar = aiSearchBar;
        this.aiSearchBarHintTv = aiSearchBarHintTv;
        this.aiSearchBarIconIv = aiSearchBarIconIv;
        this.buyAIAlarmBtn = buyAIAlarmBtn;
        this.buyAIAlarmGroup = buyAIAlarmGroup;
        this.buyAIAlarmRoot = buyAIAlarmRoot;
        this.buyAIAlarmTitleTv = buyAIAlarmTitleTv;
        this.buyCloudBtn = buyCloudBtn;
        this.calendarDateRv = calendarDateRv;
        this.calendarLine = calendarLine;
        this.calendarMonthTv = calendarMonthTv;
        this.deviceClickArea = deviceClickArea;
        this.deviceControlRootView = deviceControlRootView;
        this.deviceIv = deviceIv;
        this.deviceNameTv = deviceNameTv;
        this.devicePullDownIv = devicePullDownIv;
        this.deviceSettingIv = deviceSettingIv;
        this.eventCountTv = eventCountTv;
        this.eventRv = eventRv;
        this.eventTypePullDownIv = eventTypePullDownIv;
        this.eventTypeRightView = eventTypeRightView;
        this.eventTypeRv = eventTypeRv;
        this.gotoSdcardVideo = gotoSdcardVideo;
        this.msgAiSummaryBtn = msgAiSummaryBtn;
        this.msgAiSummaryTv = msgAiSummaryTv;
        this.msgDateRoot = msgDateRoot;
        this.msgDateTv = msgDateTv;
        this.msgFollowBtn = msgFollowBtn;
        this.msgNoDeviceGroup = msgNoDeviceGroup;
        this.msgNoDeviceIv = msgNoDeviceIv;
        this.msgNoDeviceTv = msgNoDeviceTv;
        this.msgSystemNoticeArrowIv = msgSystemNoticeArrowIv;
        this.msgSystemNoticeCloseIv = msgSystemNoticeCloseIv;
        this.msgSystemNoticeGroup = msgSystemNoticeGroup;
        this.msgSystemNoticeTip = msgSystemNoticeTip;
        this.msgTitleTv = msgTitleTv;
        this.noDeviceRoot = noDeviceRoot;
        this.noMessageGroup = noMessageGroup;
        this.noMessageIv = noMessageIv;
        this.noMessageNoCloudGroup = noMessageNoCloudGroup;
        this.noMessageNoCloudIv = noMessageNoCloudIv;
        this.noMessageNoCloudRoot = noMessageNoCloudRoot;
        this.noMessageNoCloudTv = noMessageNoCloudTv;
        this.noMessageRoot = noMessageRoot;
        this.noMessageTv = noMessageTv;
        this.readMsgTv = readMsgTv;
        this.refreshLayout = refreshLayout;
        this.remainCancelBtn = remainCancelBtn;
        this.remainConfirmBtn = remainConfirmBtn;
        this.remainEventTypeLayout = remainEventTypeLayout;
        this.remainEventTypeRoot = remainEventTypeRoot;
        this.remainEventTypeRv = remainEventTypeRv;
        this.remainLine = remainLine;
        this.selectMsgTv = selectMsgTv;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * ConstraintLayout methods on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object on every call; no view is inflated or looked up here.
        return rootLayout;
    }

    /**
     * Inflates with no parent. LayoutInflater then has no ViewGroup to build LayoutParams from, so
     * layout_ attributes on the layout's root element are not applied, and the returned root has
     * no parent.
     */
    public static IntelligentMsgFragmentBinding inflate(LayoutInflater inflater) {
        // Passing false together with a null parent means the branch that calls addView is
        // skipped, so the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it. With
     * false, parent may be null, which gives the same result as the one-argument overload.
     */
    public static IntelligentMsgFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked to attach. With false,
        // LayoutInflater returns the inflated layout root itself, which bind needs; with true it
        // would return parent instead. parent is still passed so the root receives LayoutParams
        // built by that parent.
        android.view.View view = inflater.inflate(R.layout.intelligent_msg_fragment, parent, false);
        if (attachToParent) {
            // Attaches after inflation. bind searches only below this view, so whether it is
            // attached does not change any lookup.
            parent.addView(view);
        }
        // May throw NullPointerException or ClassCastException from bind. When attachToParent was
        // true, the view has already been added to parent at that point and stays there.
        return bind(view);
    }

    /**
     * Accepts any view, usually the root of this layout inflated elsewhere. The view must be a
     * ConstraintLayout for the final cast, and all 59 ids must occur somewhere below it. The
     * view's own id is not matched by the lookups.
     */
    public static IntelligentMsgFragmentBinding bind(View view) {
        // i always holds the id of the lookup in progress. When a lookup returns null, control
        // skips past every enclosing if to the throw with i still set to that id, which is how the
        // message names the absent view.
        int i = R.id.aiAlarmContentTv;
        // ViewBindings.findChildViewById returns null when view is not a ViewGroup. Otherwise it
        // calls findViewById on each direct child in order and returns the first match, so if two
        // views share an id, the one under the earlier child is bound.
        TextView aiAlarmContentTv = (TextView)ViewBindings.findChildViewById(view, i);
        // Each later lookup runs only after every earlier one succeeded. At worst, a full bind
        // performs 59 tree searches before returning.
        if (aiAlarmContentTv != null) {
            i = R.id.aiAlarmIc1;
            ImageView aiAlarmIc1 = (ImageView)ViewBindings.findChildViewById(view, i);
            if (aiAlarmIc1 != null) {
                i = R.id.aiAlarmIc2;
                ImageView aiAlarmIc2 = (ImageView)ViewBindings.findChildViewById(view, i);
                if (aiAlarmIc2 != null) {
                    i = R.id.aiAlarmIc3;
                    ImageView aiAlarmIc3 = (ImageView)ViewBindings.findChildViewById(view, i);
                    if (aiAlarmIc3 != null) {
                        i = R.id.aiAlarmIc4;
                        ImageView aiAlarmIc4 = (ImageView)ViewBindings.findChildViewById(view, i);
                        if (aiAlarmIc4 != null) {
                            i = R.id.aiSearchBar;
                            // findChildViewById returns a View, so each typed field needs an
                            // explicit cast. A view found with the right id but the wrong class
                            // throws ClassCastException here, not the NullPointerException below.
                            ConstraintLayout aiSearchBar = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
                            if (aiSearchBar != null) {
                                i = R.id.aiSearchBarHintTv;
                                TextView aiSearchBarHintTv = (TextView)ViewBindings.findChildViewById(view, i);
                                if (aiSearchBarHintTv != null) {
                                    i = R.id.aiSearchBarIconIv;
                                    ImageView aiSearchBarIconIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                    if (aiSearchBarIconIv != null) {
                                        i = R.id.buyAIAlarmBtn;
                                        TextView buyAIAlarmBtn = (TextView)ViewBindings.findChildViewById(view, i);
                                        if (buyAIAlarmBtn != null) {
                                            i = R.id.buyAIAlarmGroup;
                                            // Group extends View, so it is found through the same
                                            // child search as the visible views, even though it
                                            // takes no space on screen.
                                            Group buyAIAlarmGroup = (Group)ViewBindings.findChildViewById(view, i);
                                            if (buyAIAlarmGroup != null) {
                                                i = R.id.buyAIAlarmRoot;
                                                // No cast for View-typed fields, so this step can
                                                // fail only by the id being absent.
                                                View buyAIAlarmRoot = ViewBindings.findChildViewById(view, i);
                                                if (buyAIAlarmRoot != null) {
                                                    i = R.id.buyAIAlarmTitleTv;
                                                    TextView buyAIAlarmTitleTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                    if (buyAIAlarmTitleTv != null) {
                                                        i = R.id.buyCloudBtn;
                                                        TextView buyCloudBtn = (TextView)ViewBindings.findChildViewById(view, i);
                                                        if (buyCloudBtn != null) {
                                                            i = R.id.calendarDateRv;
                                                            RecyclerView calendarDateRv = (RecyclerView)ViewBindings.findChildViewById(view, i);
                                                            if (calendarDateRv != null) {
                                                                i = R.id.calendarLine;
                                                                View calendarLine = ViewBindings.findChildViewById(view, i);
                                                                if (calendarLine != null) {
                                                                    // Only the id constant changes for an id from
                                                                    // another place; the lookup, the null check and the
                                                                    // error report all work the same way.
                                                                    i = com.hm.base.R.id.calendarMonthTv;
                                                                    TextView calendarMonthTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                    if (calendarMonthTv != null) {
                                                                        i = R.id.deviceClickArea;
                                                                        View deviceClickArea = ViewBindings.findChildViewById(view, i);
                                                                        if (deviceClickArea != null) {
                                                                            i = R.id.deviceControlRootView;
                                                                            View deviceControlRootView = ViewBindings.findChildViewById(view, i);
                                                                            if (deviceControlRootView != null) {
                                                                                i = R.id.deviceIv;
                                                                                ImageView deviceIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                if (deviceIv != null) {
                                                                                    i = R.id.deviceNameTv;
                                                                                    TextView deviceNameTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                    if (deviceNameTv != null) {
                                                                                        i = R.id.devicePullDownIv;
                                                                                        ImageView devicePullDownIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                        if (devicePullDownIv != null) {
                                                                                            i = R.id.deviceSettingIv;
                                                                                            ImageView deviceSettingIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                            if (deviceSettingIv != null) {
                                                                                                i = R.id.eventCountTv;
                                                                                                TextView eventCountTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                if (eventCountTv != null) {
                                                                                                    i = com.hm.base.R.id.eventRv;
                                                                                                    // Cast to SwipeRecyclerView; a view carrying this id
                                                                                                    // with another class throws ClassCastException at
                                                                                                    // this step.
                                                                                                    SwipeRecyclerView eventRv = (SwipeRecyclerView)ViewBindings.findChildViewById(view, i);
                                                                                                    if (eventRv != null) {
                                                                                                        i = R.id.eventTypePullDownIv;
                                                                                                        ImageView eventTypePullDownIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                                        if (eventTypePullDownIv != null) {
                                                                                                            i = com.hm.base.R.id.eventTypeRightView;
                                                                                                            View eventTypeRightView = ViewBindings.findChildViewById(view, i);
                                                                                                            if (eventTypeRightView != null) {
                                                                                                                i = R.id.eventTypeRv;
                                                                                                                RecyclerView eventTypeRv = (RecyclerView)ViewBindings.findChildViewById(view, i);
                                                                                                                if (eventTypeRv != null) {
                                                                                                                    // Uses the snake_case id goto_sdcard_video while the
                                                                                                                    // local variable and field use camelCase.
                                                                                                                    i = R.id.goto_sdcard_video;
                                                                                                                    TextView gotoSdcardVideo = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                    if (gotoSdcardVideo != null) {
                                                                                                                        i = R.id.msgAiSummaryBtn;
                                                                                                                        View msgAiSummaryBtn = ViewBindings.findChildViewById(view, i);
                                                                                                                        if (msgAiSummaryBtn != null) {
                                                                                                                            i = R.id.msgAiSummaryTv;
                                                                                                                            TextView msgAiSummaryTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                            if (msgAiSummaryTv != null) {
                                                                                                                                i = R.id.msgDateRoot;
                                                                                                                                // Cast to ConstraintLayout, as aiSearchBar and
                                                                                                                                // remainEventTypeLayout are.
                                                                                                                                ConstraintLayout msgDateRoot = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
                                                                                                                                if (msgDateRoot != null) {
                                                                                                                                    i = R.id.msgDateTv;
                                                                                                                                    TextView msgDateTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (msgDateTv != null) {
                                                                                                                                        i = R.id.msgFollowBtn;
                                                                                                                                        TextView msgFollowBtn = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (msgFollowBtn != null) {
                                                                                                                                            i = R.id.msgNoDeviceGroup;
                                                                                                                                            // Must be a ConstraintLayout Group, or the cast
                                                                                                                                            // fails.
                                                                                                                                            Group msgNoDeviceGroup = (Group)ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (msgNoDeviceGroup != null) {
                                                                                                                                                i = R.id.msgNoDeviceIv;
                                                                                                                                                ImageView msgNoDeviceIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (msgNoDeviceIv != null) {
                                                                                                                                                    i = R.id.msgNoDeviceTv;
                                                                                                                                                    TextView msgNoDeviceTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (msgNoDeviceTv != null) {
                                                                                                                                                        // Id spelled with upper-case IV, unlike the local
                                                                                                                                                        // variable name.
                                                                                                                                                        i = R.id.msgSystemNoticeArrowIV;
                                                                                                                                                        ImageView msgSystemNoticeArrowIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (msgSystemNoticeArrowIv != null) {
                                                                                                                                                            i = R.id.msgSystemNoticeCloseIV;
                                                                                                                                                            ImageView msgSystemNoticeCloseIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (msgSystemNoticeCloseIv != null) {
                                                                                                                                                                i = R.id.msgSystemNoticeGroup;
                                                                                                                                                                Group msgSystemNoticeGroup = (Group)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (msgSystemNoticeGroup != null) {
                                                                                                                                                                    i = R.id.msgSystemNoticeTip;
                                                                                                                                                                    TextView msgSystemNoticeTip = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (msgSystemNoticeTip != null) {
                                                                                                                                                                        i = R.id.msgTitleTv;
                                                                                                                                                                        TextView msgTitleTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (msgTitleTv != null) {
                                                                                                                                                                            i = R.id.noDeviceRoot;
                                                                                                                                                                            // View-typed, so no class check: only presence is
                                                                                                                                                                            // required.
                                                                                                                                                                            View noDeviceRoot = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                            if (noDeviceRoot != null) {
                                                                                                                                                                                i = R.id.noMessageGroup;
                                                                                                                                                                                Group noMessageGroup = (Group)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (noMessageGroup != null) {
                                                                                                                                                                                    // Id noMessageIV in upper case, local noMessageIv.
                                                                                                                                                                                    i = R.id.noMessageIV;
                                                                                                                                                                                    ImageView noMessageIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (noMessageIv != null) {
                                                                                                                                                                                        i = R.id.noMessageNoCloudGroup;
                                                                                                                                                                                        Group noMessageNoCloudGroup = (Group)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (noMessageNoCloudGroup != null) {
                                                                                                                                                                                            // Same casing split: the id ends in IV, the variable
                                                                                                                                                                                            // in Iv.
                                                                                                                                                                                            i = R.id.noMessageNoCloudIV;
                                                                                                                                                                                            ImageView noMessageNoCloudIv = (ImageView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                            if (noMessageNoCloudIv != null) {
                                                                                                                                                                                                i = R.id.noMessageNoCloudRoot;
                                                                                                                                                                                                View noMessageNoCloudRoot = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                if (noMessageNoCloudRoot != null) {
                                                                                                                                                                                                    // The id ends in TV while the variable ends in Tv.
                                                                                                                                                                                                    i = R.id.noMessageNoCloudTV;
                                                                                                                                                                                                    TextView noMessageNoCloudTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                    if (noMessageNoCloudTv != null) {
                                                                                                                                                                                                        i = R.id.noMessageRoot;
                                                                                                                                                                                                        View noMessageRoot = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                        if (noMessageRoot != null) {
                                                                                                                                                                                                            // Id noMessageTV; if it is absent, the message names
                                                                                                                                                                                                            // noMessageTV, not the field name noMessageTv.
                                                                                                                                                                                                            i = R.id.noMessageTV;
                                                                                                                                                                                                            TextView noMessageTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                            if (noMessageTv != null) {
                                                                                                                                                                                                                i = R.id.readMsgTv;
                                                                                                                                                                                                                TextView readMsgTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                if (readMsgTv != null) {
                                                                                                                                                                                                                    // Resolved through com.torrelia.pay.R. The same rule
                                                                                                                                                                                                                    // as for the com.hm.base.R ids applies: the entry
                                                                                                                                                                                                                    // lives in that module's resources.
                                                                                                                                                                                                                    i = com.torrelia.pay.R.id.refreshLayout;
                                                                                                                                                                                                                    // Cast to SmartRefreshLayout; the view carrying this
                                                                                                                                                                                                                    // id must be that class or a subclass.
                                                                                                                                                                                                                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                    if (refreshLayout != null) {
                                                                                                                                                                                                                        i = R.id.remainCancelBtn;
                                                                                                                                                                                                                        TextView remainCancelBtn = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                        if (remainCancelBtn != null) {
                                                                                                                                                                                                                            i = R.id.remainConfirmBtn;
                                                                                                                                                                                                                            TextView remainConfirmBtn = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                            if (remainConfirmBtn != null) {
                                                                                                                                                                                                                                i = R.id.remainEventTypeLayout;
                                                                                                                                                                                                                                // Third ConstraintLayout-typed lookup; the same
                                                                                                                                                                                                                                // class rule as aiSearchBar applies.
                                                                                                                                                                                                                                ConstraintLayout remainEventTypeLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                if (remainEventTypeLayout != null) {
                                                                                                                                                                                                                                    i = R.id.remainEventTypeRoot;
                                                                                                                                                                                                                                    View remainEventTypeRoot = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                    if (remainEventTypeRoot != null) {
                                                                                                                                                                                                                                        i = R.id.remainEventTypeRv;
                                                                                                                                                                                                                                        // Cast to RecyclerView, like calendarDateRv and
                                                                                                                                                                                                                                        // eventTypeRv.
                                                                                                                                                                                                                                        RecyclerView remainEventTypeRv = (RecyclerView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                        if (remainEventTypeRv != null) {
                                                                                                                                                                                                                                            i = R.id.remainLine;
                                                                                                                                                                                                                                            View remainLine = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                            if (remainLine != null) {
                                                                                                                                                                                                                                                i = R.id.selectMsgTv;
                                                                                                                                                                                                                                                TextView selectMsgTv = (TextView)ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                                                // Only this final check lets control reach the
                                                                                                                                                                                                                                                // constructor; every earlier failure skips straight
                                                                                                                                                                                                                                                // to the throw after the nested blocks.
                                                                                                                                                                                                                                                if (selectMsgTv != null) {
                                                                                                                                                                                                                                                    // view itself is cast to ConstraintLayout only here,
                                                                                                                                                                                                                                                    // after all child lookups have succeeded. A layout
                                                                                                                                                                                                                                                    // that has every id but a root of another class
                                                                                                                                                                                                                                                    // therefore fails with ClassCastException at this
                                                                                                                                                                                                                                                    // step rather than with the NullPointerException
                                                                                                                                                                                                                                                    // below. The arguments follow the constructor's
                                                                                                                                                                                                                                                    // parameter order one for one.
                                                                                                                                                                                                                                                    return new IntelligentMsgFragmentBinding((ConstraintLayout)view, aiAlarmContentTv, aiAlarmIc1, aiAlarmIc2, aiAlarmIc3, aiAlarmIc4, aiSearchBar, aiSearchBarHintTv, aiSearchBarIconIv, buyAIAlarmBtn, buyAIAlarmGroup, buyAIAlarmRoot, buyAIAlarmTitleTv, buyCloudBtn, calendarDateRv, calendarLine, calendarMonthTv, deviceClickArea, deviceControlRootView, deviceIv, deviceNameTv, devicePullDownIv, deviceSettingIv, eventCountTv, eventRv, eventTypePullDownIv, eventTypeRightView, eventTypeRv, gotoSdcardVideo, msgAiSummaryBtn, msgAiSummaryTv, msgDateRoot, msgDateTv, msgFollowBtn, msgNoDeviceGroup, msgNoDeviceIv, msgNoDeviceTv, msgSystemNoticeArrowIv, msgSystemNoticeCloseIv, msgSystemNoticeGroup, msgSystemNoticeTip, msgTitleTv, noDeviceRoot, noMessageGroup, noMessageIv, noMessageNoCloudGroup, noMessageNoCloudIv, noMessageNoCloudRoot, noMessageNoCloudTv, noMessageRoot, noMessageTv, readMsgTv, refreshLayout, remainCancelBtn, remainConfirmBtn, remainEventTypeLayout, remainEventTypeRoot, remainEventTypeRv, remainLine, selectMsgTv);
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
        // Reached only when some lookup returned null, with i holding that id. Example: if the
        // layout lacks both msgTitleTv and selectMsgTv, the chain stops at msgTitleTv, the 41st
        // lookup, so the name reported ends in id/msgTitleTv and selectMsgTv is never searched.
        // getResourceName gives the package:type/entry form and throws Resources.NotFoundException
        // if the id is unknown to these resources.
        String missingId = view.getResources().getResourceName(i);
        // Nothing is returned on this path, so no caller ever holds a partly filled binding. Only
        // the first absent id is reported, so after adding it back, another id may fail on the
        // next run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
