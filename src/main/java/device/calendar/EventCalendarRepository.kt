/*
 * Turns the SDK's callback-based cloud event calendar query into a suspend call that returns an
 * HmResponse, through one shared, lazily created repository.
 */
package device.calendar

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.bean.HmResponse
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EventCalendarRepository {
    suspend fun fetchEventCalendar(deviceId: String): HmResponse<*> {
        return suspendCoroutine { continuation ->
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventCalender(EventCalendarCallback(continuation))
        }
    }

    /**
     * Each callback resumes the continuation once. An error code keeps its value and gets an empty
     * list. A null or empty date list becomes ErrorEnum.ERR with an empty list. Only a non-empty
     * list yields SUCCESS with the dates. A second resume would throw, and if no callback arrives
     * the caller stays suspended.
     */
    class EventCalendarCallback(private val continuation: Continuation<HmResponse<*>>) : IEventCalendarCallback {
        override fun onError(code: Int) {
            continuation.resume(HmResponse<ArrayList<Any>>(code, ArrayList()))
        }

        override fun onSuccess(dates: List<String?>?) {
            if (dates.isNullOrEmpty()) {
                continuation.resume(HmResponse<ArrayList<Any>>(ErrorEnum.ERR.intValue(), ArrayList()))
            } else {
                continuation.resume(HmResponse<List<String?>>(ErrorEnum.SUCCESS.intValue(), dates))
            }
        }
    }

    companion object {
        val instance: EventCalendarRepository by lazy {
            EventCalendarRepository()
        }
    }
}
