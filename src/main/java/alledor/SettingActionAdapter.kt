/*
 * Builds a settings list from SettingActionItem rows, choosing a layout for each item type and
 * filling it through view bindings. convert routes each row by type to one bind method: switch
 * (16), two kinds of arrow row (17, 18), stub rows (1, 2) and a default radio binding. Switch and
 * arrow rows also get card styling from setItemStyle, keyed on the item's actionType, so that
 * consecutive rows join into rounded groups. Every user action is reported to the single
 * SettingActionListener set through setListener, with the whole item.
 */
package alledor

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hm.base.HmBaseApplication
import com.hm.bus.adapter.BaseActionViewHolder
import com.torrelia.care.viewer.R
import app.binding.ActionNextItemBinding
import app.binding.DefaultItemBinding
import app.binding.IasSettingBinding
import app.binding.SingleViewBinding
import app.binding.ViewRootBinding
import app.device.DensityUtils
import app.log.Logger
import app.settings.SettingActionItem
import app.settings.SettingActionListener

/**
 * verticalPaddingDp is read only once, when verticalPadding is computed during construction.
 */
class SettingActionAdapter(private var verticalPaddingDp: Float = 15f) :
    BaseMultiItemQuickAdapter<SettingActionItem, BaseViewHolder>(null) {

    private var listener: SettingActionListener? = null

    /**
     * Both paddings are pixel values converted from dp with the application context, and every
     * styled row uses them.
     */
    private var horizontalPadding =
        DensityUtils.dp2px(HmBaseApplication.getInstance(), 20f)
    private var verticalPadding =
        DensityUtils.dp2px(HmBaseApplication.getInstance(), verticalPaddingDp)

    /**
     * Maps item types to layouts. Types 17 and 18 share one layout but stay separate view types.
     * RecyclerView pools holders by view type, so a type 18 holder whose arrow bindNextItemPlain
     * has hidden is never rebound as a type 17 row.
     */
    init {
        addItemType(0, R.layout.item_action_unknow_stub_layout)
        addItemType(1, R.layout.item_action_top_stub_layout)
        addItemType(2, R.layout.item_action_bottom_stub_layout)

        addItemType(16, R.layout.item_action_switch_layout)
        addItemType(17, R.layout.item_action_next_layout)

        addItemType(18, R.layout.item_action_next_layout)


        addItemType(19, R.layout.item_action_radio_layout)

    }

    fun setListener(settingActionListener: SettingActionListener){
        listener = settingActionListener
    }


    /**
     * The view's layoutParams must be MarginLayoutParams, otherwise the cast throws. Every case
     * applies the same padding, and the cases differ only in top margin and background. First and
     * single rows get a 15dp top margin that separates groups, while middle and bottom rows get 0
     * so they touch the row above. Example: actionTypes 0, 1, 2 give a three-row card, and any
     * other value, such as 3, gives a standalone card.
     */
    fun setItemStyle(actionType: Int, view: View) {
        var itemViewLayoutParams: ViewGroup.MarginLayoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams
        // 0: first item of a group, 1: middle item, 2: last item, otherwise a single item
        when (actionType) {
            0 -> {
                view.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
                itemViewLayoutParams.topMargin =
                    DensityUtils.dp2px(HmBaseApplication.getInstance(), 15f)
                // Assigning layoutParams again makes the changed margin take effect.
                view.layoutParams = itemViewLayoutParams
                view.background =
                    ContextCompat.getDrawable(
                        HmBaseApplication.getInstance(),
                        com.hm.base.R.drawable.action_top_item_bg
                    )
            }

            1 -> {
                view.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
                itemViewLayoutParams.topMargin = 0
                view.layoutParams = itemViewLayoutParams
                view.background =
                    ContextCompat.getDrawable(
                        HmBaseApplication.getInstance(),
                        com.hm.base.R.drawable.action_middle_item_bg
                    )
            }

            2 -> {
                view.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )

                itemViewLayoutParams.topMargin = 0
                view.layoutParams = itemViewLayoutParams
                view.background =
                    ContextCompat.getDrawable(
                        HmBaseApplication.getInstance(),
                        com.hm.base.R.drawable.action_bottom_item_bg
                    )
            }

            else -> {
                view.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
                itemViewLayoutParams.topMargin =
                    DensityUtils.dp2px(HmBaseApplication.getInstance(), 15f)
                view.layoutParams = itemViewLayoutParams
                view.background =
                    ContextCompat.getDrawable(
                        HmBaseApplication.getInstance(),
                        com.hm.base.R.drawable.action_single_radius_15_item_bg
                    )
            }


        }


    }

    /**
     * The cast holds because createBaseViewHolder creates every holder as a BaseActionViewHolder.
     */
    override fun convert(holder: BaseViewHolder, item: SettingActionItem) {
        bindItem(holder as BaseActionViewHolder, item)

    }

    fun bindItem(holder: BaseActionViewHolder, item: SettingActionItem) {

        // Type 0, type 19 and any unlisted type all fall through to bindRadioItem.
        when (item.getType()) {
            1 -> {
                bindTopItem(holder, item)
            }

            2 -> {
                bindBottomItem(holder, item)
            }

            16 -> {
                bindSwitchItem(holder, item)
            }

            17 -> {
                bindNextItem(holder, item)
            }

            18 -> {
                bindNextItemPlain(holder, item)
            }


            else -> {
                bindRadioItem(holder, item)
            }
        }
    }

    /**
     * Delegates to recycleActionHolder, which runs the base adapter's recycle handling.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        recycleActionHolder(holder as BaseActionViewHolder)
    }


    protected override fun createBaseViewHolder(view: View): BaseActionViewHolder {
        return BaseActionViewHolder(view)
    }


    /**
     * Stub rows only store the item id as the root view's tag.
     */
    fun bindTopItem(myViewHolder: BaseActionViewHolder, item: SettingActionItem) {
        val singleViewBinding = SingleViewBinding.bind(myViewHolder.itemView)
        singleViewBinding.root.setTag(item.getId())
    }

    fun bindBottomItem(myViewHolder: BaseActionViewHolder, item: SettingActionItem) {
        val viewRootBinding = ViewRootBinding.bind(myViewHolder.itemView)
        viewRootBinding.root.tag = item.getId()
    }

    fun bindRadioItem(myViewHolder: BaseActionViewHolder, item: SettingActionItem) {
        val defaultItemBinding = DefaultItemBinding.bind(myViewHolder.itemView)
        defaultItemBinding.root.tag = item.getId()
    }

    fun bindSwitchItem(myViewHolder: BaseActionViewHolder, item: SettingActionItem) {
        val settingBinding = IasSettingBinding.bind(myViewHolder.itemView)
        settingBinding.root.tag = item.getId()
        settingBinding.iasTitleTv.text = "${item.getTitle()}"
        settingBinding.iasSubTitleTv.text = "${item.getSubTitle()}"
        // Setting the state here does not trigger the click listener, so binding never reports an
        // action. It only fires a checked-change listener, and that one just logs.
        settingBinding.iasSwitch.setChecked(item.isChecked())
        var tf: Typeface
        // The title style is an int style flag turned into a default typeface of that style.
        tf = Typeface.defaultFromStyle(item.getTitleStyle())
        settingBinding.iasTitleTv.setTypeface(tf)


        // The click arrives after the switch has toggled, so isChecked already holds the new
        // state. That state is copied into the item before the listener sees it.
        settingBinding.iasSwitch.setOnClickListener { view ->
            Logger.trace(TAG, "Switch onClick")
            item.setChecked((view as SwitchCompat).isChecked())
            listener?.onActionClick(item)
        }
        settingBinding.iasSwitch.setOnCheckedChangeListener { compoundButton, checked ->
            Logger.trace(
                TAG,
                "Switch OnCheckedChange"
            )
        }

        val actionType = item.getActionType()
        // Styling goes on the inner iasLayout, not the root, so the margins and background wrap
        // the row content.
        setItemStyle(actionType, settingBinding.iasLayout)


    }

    fun bindNextItem(myViewHolder: BaseActionViewHolder, item: SettingActionItem) {
        val actionNextItemBinding = ActionNextItemBinding.bind(myViewHolder.itemView)
        actionNextItemBinding.root.tag = item.getId()
        actionNextItemBinding.titleTv.text="${item.getTitle()}"
        actionNextItemBinding.titleTv.setTypeface(Typeface.defaultFromStyle(item.getTitleStyle()))
        if (TextUtils.isEmpty(item.getSubTitle())) {
            actionNextItemBinding.subTitleTv.visibility = View.GONE
        } else {
            actionNextItemBinding.subTitleTv.visibility = View.VISIBLE
            actionNextItemBinding.subTitleTv.text="${item.getSubTitle()}"
        }
        actionNextItemBinding.valueTv.text="${item.getValue()}"

        // A value color of -1 means none is set, and the default grey is used. Both branches set a
        // color, so a reused view never keeps the color of the row it showed before.
        if (item.getValueColor()!=-1){
            actionNextItemBinding.valueTv.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(),
                item.getValueColor()))
        }else{
            actionNextItemBinding.valueTv.setTextColor(ContextCompat.getColor(HmBaseApplication.getInstance(),
                com.hm.base.R.color.color_999999))
        }

        // The same rule applies to the arrow: -1 selects the default grey arrow drawable.
        if (item.getArrowRes()!=-1){
            actionNextItemBinding.arrowIcon.background=ContextCompat.getDrawable(HmBaseApplication.getInstance(),
                item.getArrowRes())
        }else{
            actionNextItemBinding.arrowIcon.background=ContextCompat.getDrawable(HmBaseApplication.getInstance(),
                com.hm.base.R.mipmap.next_grey)
        }


        // A click anywhere on the row reports the whole item to the listener.
        actionNextItemBinding.root.setOnClickListener { view ->

            listener?.onActionClick(item)
        }

        val actionType = item.getActionType()
        setItemStyle(actionType, actionNextItemBinding.rootLayout)

    }

    /**
     * Like bindNextItem but without value color or arrow handling. The value line is hidden when
     * empty, and the arrow is hidden on every bind.
     */
    fun bindNextItemPlain(myViewHolder: BaseActionViewHolder, item: SettingActionItem) {
        val actionNextItemBinding = ActionNextItemBinding.bind(myViewHolder.itemView)
        actionNextItemBinding.root.tag = item.getId()
        actionNextItemBinding.titleTv.text=item.getTitle()
        actionNextItemBinding.titleTv.setTypeface(Typeface.defaultFromStyle(item.getTitleStyle()))
        if (TextUtils.isEmpty(item.getSubTitle())) {
            actionNextItemBinding.subTitleTv.visibility = View.GONE
        } else {
            actionNextItemBinding.subTitleTv.visibility = View.VISIBLE
            actionNextItemBinding.subTitleTv.text="${item.getSubTitle()}"
        }
        if (TextUtils.isEmpty(item.getValue())) {
            actionNextItemBinding.valueTv.visibility = View.GONE
        } else {
            actionNextItemBinding.valueTv.visibility = View.VISIBLE
            actionNextItemBinding.valueTv.text="${item.getValue()}"
        }

        actionNextItemBinding.arrowIcon.visibility=View.GONE


        actionNextItemBinding.root.setOnClickListener { view ->

            listener?.onActionClick(item)
        }

        val actionType = item.getActionType()
        setItemStyle(actionType, actionNextItemBinding.rootLayout)

    }

    /**
     * Keeps the base adapter's recycle handling, which the onViewRecycled override would otherwise
     * replace.
     */
    fun recycleActionHolder(myViewHolder: BaseActionViewHolder) {
        super.onViewRecycled(myViewHolder)
    }

    companion object {
        private const val TAG = "SettingActionAdapter"
    }
}
