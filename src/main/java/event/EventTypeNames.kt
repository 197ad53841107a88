@file:JvmName("EventTypeNames")

package event

import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R

/** Display name of a trigger event type; ids without a name of their own use the generic detection alarm name. */
fun getEventTypeName(eventId: Int): String = HmBaseApplication.getInstance().getString(
    when (eventId) {
        100001 -> R.string.ai_name_human
        100009 -> R.string.ai_name_vehicle
        102900 -> R.string.ai_name_pet
        else -> R.string.detection_alarm
    }
)
