/*
 * Holds event-code configuration as global switch flags in the companion, plus per-instance lists
 * of integer event codes that the constructor fills. Each new instance builds its own eventList
 * and two smaller lists. The three codes in both smaller lists also appear in eventList, so checks
 * against them pick out a subset of it.
 */
package app.event

import java.util.ArrayList

open class EventConfig {
    companion object {
        /**
         * The lazy block runs EventConfig() at most once, with synchronized initialization so
         * concurrent first reads get the same object; it is private to the companion.
         */
        private val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EventConfig()
        }

        @JvmField
        var isVibrationSwitch = false

        @JvmField
        var isVoiceSwitch = false

        @JvmField
        var weakNotice = false

        /**
         * Only fullScreenAlert starts true; the other three switches start false.
         */
        @JvmField
        var fullScreenAlert = true

    }

    val shareUserEventList = arrayListOf<Int>()

    val noHandleStrongRemindEventList = arrayListOf<Int>()

    /**
     * Declared nullable and var, so callers may replace or null it later, but init always sets it
     * to a non-null list.
     */
    var eventList: ArrayList<Int>? = null

    init {
        // apply returns the filled list itself, and ArrayList keeps the codes in insertion order.
        eventList = arrayListOf<Int>().apply {
            add(100000)
            add(100010)
            add(100011)
            add(100001)

            add(101)
            add(201)
            add(301)
            add(100001)

            add(3400)
            add(100100)
            add(100002)
            add(101500)
            add(101600)
            add(100021)
            add(101201)
            add(801)
            add(901)
            add(100020)
            add(103401)
            add(100015)
            add(103700)
            add(200002)
            add(200003)
            add(3401)
            add(101206)
            add(103701)
            add(109900)
            add(109300)
            add(109301)
            add(109302)
            add(107700)
            add(107800)
            add(107900)
            add(108000)
            add(100400)
            add(107000)
            add(102800)
            add(108200)
            add(109800)
            add(109600)
            add(102900)
            add(109700)
            add(108300)
            add(111000)
            add(109601)
            add(109602)
            add(109603)
            add(109604)
            add(109605)
            add(109606)
            add(110500)
            add(110900)
            add(100017)
            add(108901)
            add(110600)
            add(102901)
            add(102902)
            add(102903)
            add(102904)
            add(102905)
            add(102906)
            add(110400)
            add(102600)
            add(102500)
            add(110300)
            add(109701)
            add(109702)
            add(109703)
        }
        // These three codes were also added to eventList above.
        shareUserEventList.add(109300)
        shareUserEventList.add(109301)
        shareUserEventList.add(109302)

        noHandleStrongRemindEventList.add(109300)
        noHandleStrongRemindEventList.add(109301)
        noHandleStrongRemindEventList.add(109302)
    }
}
