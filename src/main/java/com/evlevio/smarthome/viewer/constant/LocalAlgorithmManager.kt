/*
 * Builds the lists of algorithm events and AI services to show for one device. It reads the
 * device's charge packages and algorithm events from the SDK and filters them against fixed id
 * sets. getAlgorithmDataList keeps open events whose id is in the event-type set, and open
 * services whose id is in the service set, ordered by priority. It then drops any kept event whose
 * id already belongs to one of those services, so no standalone event repeats a service's event.
 * The other methods only return fixed id collections, built fresh on each call.
 */
package com.evlevio.smarthome.viewer.constant

import app.log.Logger
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean
import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.bean.config.EventInfBean

object LocalAlgorithmManager {

    /**
     * Each SDK access calls newDeviceInstance(deviceId) again. The result pairs the remaining
     * standalone events with the filtered, priority-sorted services.
     */
    fun getAlgorithmDataList(deviceId: String): AlgorithmInfoBean {
        val chargeList =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceChargeInfo
                .chargePackageList
        // removeIf acts on the list object returned by chargePackageList and keeps only packages
        // whose status is IN_EFFECT or PAUSE. For example, statuses [IN_EFFECT, other, PAUSE]
        // leave two entries.
        chargeList.removeIf { chargePackageBean: ChargePackageBean ->
            chargePackageBean.status != ChargeStatusEnum.IN_EFFECT && chargePackageBean.status != ChargeStatusEnum.PAUSE
        }

        val algorithmEventsOrigin =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        val eventInfoList = mutableListOf<EventInfBean>()
        // A null algorithmEvents or a null eventIdList falls back to an empty list, so the later
        // filters simply yield no events.
        val eventInfo = algorithmEventsOrigin?.eventIdList ?: ArrayList()
        if (eventInfo.isNotEmpty()) {
            eventInfoList.addAll(eventInfo)
        }

        // 获取events
        val supportTypeSet = getSupportEventTypeFilterSet()
        //eventInfoList event交集
        val eventIntersection = eventInfoList.filter { it.eventId in supportTypeSet && it.isOpen }.toMutableList()
        // eventIntersection holds only events whose eventId is in getSupportEventTypeFilterSet and
        // whose isOpen is true. It is a mutable list because removeIf trims it further below.
        eventIntersection.forEach {
            Logger.trace(
                "LocalAlgorithmManager",
                "eventIntersection EventInfBean:$it"
            )
        }
        // A null service list also becomes empty. Services are kept only if open and their
        // serviceId is in getSupportAIServiceSet, which is rebuilt for every element checked. They
        // are then sorted ascending by priorityIndex.
        val servicesOrigin = algorithmEventsOrigin?.serviceList ?: ArrayList<AlgorithmServiceBean>()
        val openEventListSet = mutableSetOf<EventInfBean>()
        Logger.trace("LocalAlgorithmManager", "openEventListSet sizeˆ:${openEventListSet.size}")

        // 获取service
        val serviceList = servicesOrigin.filter { it.isOpen && it.serviceId in getSupportAIServiceSet() }
            .sortedBy { it.priorityIndex }.toMutableList()

        // Collects the events of every kept service into one set. These are the events that are
        // matched against eventIntersection below.
        serviceList.forEach { serviceBean ->
            Logger.trace(
                "LocalAlgorithmManager",
                "1//// resultServiceList serviceBean:$serviceBean"
            )
            // 比对events 情况,serviceList里面有的 event就从event list里删除
            openEventListSet.addAll(serviceBean.eventInfoList)
        }

        Logger.trace("LocalAlgorithmManager", "1 openEventListSet sizeˆ:${openEventListSet.size}")

        openEventListSet.forEach {
            Logger.trace("LocalAlgorithmManager", "openEventListSet event:$it")
        }
        eventIntersection.forEach {
            Logger.trace(
                "LocalAlgorithmManager",
                "start eventIntersection EventInfBean:$it"
            )
        }

        Logger.trace(
            "LocalAlgorithmManager",
            "*****************************"
        )

        // Removes an event when any service event has the same eventId; the match is on id, not on
        // object equality. For example, eventIntersection ids [101, 201] and service event ids
        // [201] leave [101]. With no service events, both branches return false and nothing is
        // removed.
        eventIntersection.removeIf {
            Logger.trace(
                "LocalAlgorithmManager",
                "eventIntersection ================:$it"
            )
            if (openEventListSet.isNotEmpty()) {
                openEventListSet.forEach { event ->
                    Logger.trace("LocalAlgorithmManager", "openEventListSet =:$event")
                    if (event.eventId == it.eventId) {
                        return@removeIf true
                    }
                }
                return@removeIf false

            } else {
                return@removeIf false
            }

        }
        Logger.trace(
            "LocalAlgorithmManager",
            "*****************************"
        )

        Logger.trace(
            "LocalAlgorithmManager",
            "end eventIntersection ================size:${eventIntersection.size}"
        )


        eventIntersection.forEach {
            Logger.trace(
                "LocalAlgorithmManager",
                "end eventIntersection EventInfBean:$it"
            )
        }
        serviceList.forEach {
            Logger.trace(
                "LocalAlgorithmManager",
                "end resultServiceList serviceBean:$it,iottype:${it.aiIotType}"
            )
        }
        // Services keep their own eventInfoList, so events dropped above still reach the caller
        // through the service they belong to.
        return AlgorithmInfoBean(eventIntersection, serviceList)
    }

    /**
     * Built from AIIoTTypeEnum.intValue() codes, so its contents follow whatever numbers that enum
     * assigns.
     */
    fun getSupportAIIotTypeSet(): Set<Int> {
        return setOf(
            AIIoTTypeEnum.MOTION.intValue(), // 人形侦测
            AIIoTTypeEnum.AIIOT_TYPE_THRESHOLD.intValue(), // 绊线
            AIIoTTypeEnum.AIIOT_TYPE_KITCHEN.intValue(), // 厨房
            AIIoTTypeEnum.AIIOT_TYPE_CHILD.intValue(), // 儿童看护
            AIIoTTypeEnum.AIIOT_TYPE_PET.intValue(), // 宠物
            AIIoTTypeEnum.AIIOT_TYPE_AGENT_FACTORY.intValue(),
            AIIoTTypeEnum.AIIOT_TYPE_OLD_MAN.intValue(),
            AIIoTTypeEnum.AIIOT_TYPE_INTELLIGENT_ALARM.intValue(),

            AIIoTTypeEnum.PERSON_RECOGNITION.intValue(),
            AIIoTTypeEnum.AIIOT_TYPE_FACE_DETECTION.intValue(), // 人脸抓拍
        )
    }

    /**
     * List form of the supported service ids, with the same entries as getSupportAIServiceSet.
     * getAlgorithmDataList checks against the set form.
     */
    fun getSupportAIServiceList(): ArrayList<Int> {
        return arrayListOf(
            300027,
            300026,
            300033,
            300018,
            300044,
            300039,
            300042,
            300040,
            300041,

            300009,
            300017,
            300024,
            400003,
        )
    }

    fun getSupportAIServiceSet(): Set<Int> {
        return setOf(
            300027,
            300026,
            300033,
            300018,
            300044,
            300039,
            300042,
            300040,
            300041,

            300009,
            300017,
            300024,

            400003,
        )
    }

    /**
     * List form of the event-type ids. getAlgorithmDataList uses getSupportEventTypeFilterSet
     * rather than this list.
     */
    fun getSupportEventTypeFilterList(): ArrayList<Int> {
        return arrayListOf(
            44444444,
            100015,
            100010,
            100011,
            3400,
            100100,
            101,
            701,
            201,
            100020,
            103401,
            103700,
            301,
            101201,
            101500,
            200002,
            200003,
            100021,
            103701,
            100400,
            102800,
            107000,
        )
    }

    /**
     * Consulted by getAlgorithmDataList to decide which device events may be shown on their own.
     */
    fun getSupportEventTypeFilterSet(): Set<Int> {
        return setOf(
            44444444,
            100015,
            100010,
            100011,
            3400,
            100100,
            101,
            701,
            201,
            100020,
            103401,
            103700,
            301,
            101201,
            101500,
            200002,
            200003,
            100021,
            103701,
            102900,
            100400,
            102800,
            107000,
        )
    }

    /**
     * 当前支持开启能力的算法服务列表
     */
    fun getSupportOpenAiService(): ArrayList<Int> {
        // Unlike getSupportAIServiceSet, this adds 300051 and omits 300027 and 300026.
        return arrayListOf(
            300033,
            300018,
            300044,
            300039,
            300042,
            300040,
            300041,
            300009,
            300017,
            300024,
            300051,
            400003,
        )
    }
}
