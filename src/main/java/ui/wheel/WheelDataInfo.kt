/*
 * Value object for one wheel-picker entry: an index, an optional string resource for its label,
 * and a multiple. Equality, hashing and toString cover all three fields.
 */
package ui.wheel

import com.hm.base.HmBaseApplication
import ui.label.LabelProvider

/**
 * multiple defaults to 1 and is only stored and returned; the label ignores it.
 */
class WheelDataInfo(
    private var index: Int,
    private var tagRid: Int,
    private var multiple: Int = 1
) : LabelProvider {

    /**
     * 返回的描述。
     */
    override fun getLabel(): String {
        // A zero tagRid means no resource, so the label is the bare index. Otherwise the resource
        // string is a format for the index; for example, a "%d min" resource with index 5 gives "5
        // min".
        return if (tagRid != 0) {
            java.lang.String.format(HmBaseApplication.getInstance().getString(tagRid), index)
        } else {
            index.toString() + ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WheelDataInfo) return false
        if (index != other.index) return false
        if (tagRid != other.tagRid) return false
        if (multiple != other.multiple) return false
        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + tagRid.hashCode()
        result = 31 * result + multiple.hashCode()
        return result
    }

    override fun toString(): String {
        return "HmWheelDataInfo(index=$index, tagRid=$tagRid, multiple=$multiple)"
    }

    /**
     * 返回的索引。
     */
    fun getIndex(): Int {
        return index
    }

    /**
     * 返回的multiple。
     */
    fun getMultiple(): Int {
        return multiple
    }

}
