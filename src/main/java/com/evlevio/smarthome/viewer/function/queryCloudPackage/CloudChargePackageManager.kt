/*
 * Keeps the cloud charge packages of each device and answers questions about them.
 * getCloudChargePackage fetches the list through the SDK charge instance and marks in-effect or
 * unused packages whose UTC expiry has passed as expired. It then groups them by
 * ChargePackageTypeEnum, caches the merged list in deviceChargePackageMap and writes it to the
 * "package_info" preference store under the device id. The query methods instead read the list
 * from the SDK device instance's charge info and filter it by status and type. The companion holds
 * the singleton, two counters shared by every device for logging, and a poid-to-name map filled by
 * requestAllDeviceChargeName and read by getChargeName.
 */
package com.evlevio.smarthome.viewer.function.queryCloudPackage

import android.text.TextUtils
import androidx.annotation.Keep
import app.log.Logger
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.api.purchase.impl.RetrofitManager
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.Data
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.GetGoodsNameResp
import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.bean.config.ChargePackageInfo
import com.evlevio.smarthome.viewer.bean.config.ChargePackageInfoV2
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.DateUtil
import com.evlevio.smarthome.viewer.util.DateUtils
import com.evlevio.smarthome.viewer.util.EasySP
import com.evlevio.smarthome.viewer.util.ZJUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Singleton with a private constructor, so getInstance is the only way to obtain it; every caller
 * shares the removeDeviceID and deviceChargePackageMap state below.
 */
@Keep
class CloudChargePackageManager private constructor() {
    private val TAG: String = "CloudChargePackage"
    /**
     * Set by deleteDeviceCharge and never cleared, so every later getCloudChargePackage call
     * removes this id's entry from the "package_info" store again.
     */
    private var removeDeviceID: String? = null
    /**
     * Device id to merged package list built by getCloudChargePackage; an entry is replaced only
     * when the merged list is non-empty, and dropped on an empty server response or by
     * deleteDeviceCharge.
     */
    private val deviceChargePackageMap: MutableMap<String, MutableList<ChargePackageBean>> = HashMap()

    companion object {
        private var instance: CloudChargePackageManager? = null
        // Counts successful getCloudChargePackage responses across all devices; it is only written
        // into log lines.
        private var requestCount = 0
        // Comma-joined poIds gathered from every successful response for any device; it is only
        // read for logging.
        private val buffer = StringBuffer()

        @JvmStatic
        fun getInstance(): CloudChargePackageManager {
            // The unlocked check skips the lock once the instance exists, and the second check
            // inside the lock stops two threads that both passed the first check from each
            // creating an instance.
            if (instance == null) {
                synchronized(CloudChargePackageManager::class.java) {
                    if (instance == null) {
                        instance = CloudChargePackageManager()
                    }
                }
            }
            // Not null here, because one of the checks above has assigned it.
            return instance!!
        }

        /**
         * 云套餐无套餐
         */
        const val NO_SUPPORT_STATUS: Int = -1
        /**
         * 云套餐未开通
         */
        const val HAVE_NOT_OPENED_STATUS: Int = 0
        /**
         * 云套餐已开通
         */
        const val HAVE_OPENED_STATUS: Int = 1
        /**
         * 云套餐即将到期
         */
        const val ABOUT_TO_EXPIRE_STATUS: Int = 2
        /**
         * 云套餐已过期
         */
        const val EXPIRED_STATUS: Int = 3
        /**
         *  云套餐等待生效
         */
        const val WAIT_EFFECT_STATUS: Int = 4

        // Poid to name bean; the synchronized wrapper locks the map on each put from the IO
        // coroutine in requestAllDeviceChargeName and on each get from getChargeName.
        private val packageName =
            Collections.synchronizedMap(
                HashMap<String, CloudServiceNameBean?>()
            )

         // Returns "" when requestAllDeviceChargeName has not yet stored this poid, or when the
         // stored bean or its name is null.
         fun getChargeName(poid: String): String {
            try {
              return   packageName[poid]?.cloudServiceName?:""
            }catch ( e : Exception){
                e.printStackTrace()
            }
             return ""
        }
    }

    /**
     * A null or empty id yields a new empty list without touching the SDK; otherwise the list
     * comes straight from the device's charge info, so callers that remove items copy it first, as
     * getChargePackages does.
     */
    private fun getChargePackageBeans(deviceId: String?): MutableList<ChargePackageBean> {
        if (deviceId == null || deviceId.isEmpty()) {
            return ArrayList<ChargePackageBean>()
        }
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceChargeInfo().getChargePackageList()
    }

    /**
     * Returns a new list holding the same beans in the same order, and an empty list for null or
     * empty input, so the caller can append to it without changing the source list.
     */
    private fun mergeChargePackage(list: List<ChargePackageBean>?): MutableList<ChargePackageBean> {
        val curChargePackageList: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
        if (list == null || list.isEmpty()) {
            return curChargePackageList
        }
        for (bean in list) {
            curChargePackageList.add(bean)
        }
        return curChargePackageList
    }

    /**
     * 判断是否可以查询指定日期的事件
     *
     * @param deviceId
     * @param selectDay  yyyy-MM-dd 日期
     * @param days 可查询时段
     * @return true 可以查询指定日期事件  不在有效期内则返回false
     */
    fun canQueryEvent(deviceId: String?, selectDay: String?, days: Int = 0): Boolean {
        try {
            if (selectDay == null || selectDay.isEmpty()) {
                return false
            }
            // The day is parsed at local midnight; text that does not parse throws ParseException,
            // which is caught below and gives false.
            val now = SimpleDateFormat("yyyy-MM-dd").parse(selectDay)

            //计算时间差
            var mHoldPeriod = days
            // Lowering a positive window by one makes the current day count as day one: with days
            // = 7, mHoldPeriod becomes 6, and distances 0 through 6 pass. With days = 0 only a
            // distance of 0 passes.
            if (mHoldPeriod>0){
                mHoldPeriod --
            }
            // The day passes only when the value DateUtil.getTimeDistance returns for (selected
            // day, now) lies between 0 and mHoldPeriod inclusive; deviceId plays no part in the
            // result.
            val ranger = DateUtil.getTimeDistance(now,Date())
            if (0<=ranger&&ranger <= mHoldPeriod) {
                return true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断是否可以查询指定日期的事件
     *
     * @param deviceId
     * @param selectDay         yyyy-MM-dd 日期
     * @param calendarInfos     可查询日期
     * @return true 可以查询指定日期事件  不在有效期内则返回false
     */
    fun canQueryEvent(deviceId: String?, selectDay: String?, calendarInfos :List<String>?): Boolean {
        try {
            // A null list gives false; otherwise the answer is an exact string match of selectDay
            // against the listed dates, so "2024-1-05" would not match "2024-01-05".
            if (calendarInfos == null ) {
                return false
            }
           return  calendarInfos.contains(selectDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A null or empty id is ignored. Otherwise the cached list is dropped and the id is
     * remembered, so that the next getCloudChargePackage call also clears its stored preference
     * entry.
     */
    fun deleteDeviceCharge(deviceId: String?){
        if (TextUtils.isEmpty(deviceId)){
            return
        }
        deviceChargePackageMap.remove(deviceId)
        this.removeDeviceID = deviceId
    }
    /**
     * A null id returns without calling the callback. An empty id or an empty package list reports
     * an empty list. Otherwise only the four album types are kept, in source order, and the error
     * code is always 0.
     */
    fun getAlbumCharges(
        deviceId: String?,
        callback: IChargePackageCallback
    ) {
        val albumList: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
        ZJLog.i(TAG, "isFaceCharge deviceId:" + deviceId)
        if (deviceId == null) {
            return
        }
        val curChargePackageList = getChargePackageBeans(deviceId)
        if (curChargePackageList.isEmpty()) {
            callback.onSuccess(ArrayList<ChargePackageBean>(), 0)
            return
        }
        for (bean in curChargePackageList) {
            val chargePackageType = bean.packageType
            if (isAlbumPackageType(chargePackageType)) {
                albumList.add(bean)
            }
        }
        callback.onSuccess(albumList, 0)
    }

    /**
     * Among all album packages, including expired ones, returns the one with the latest
     * expireTimeStamp. With expiries 100 and 200 it returns the 200 one. Because the running
     * maximum starts at 0, packages with expireTimeStamp <= 0 are never chosen, and a tie keeps
     * the earlier package.
     */
    fun getAlbumLastCharges(
        deviceId: String?
    ): ChargePackageBean? {
        ZJLog.i(TAG, "isFaceCharge deviceId:" + deviceId)
        if (TextUtils.isEmpty(deviceId)) {
            return null
        }
        var albumBean: ChargePackageBean? = null
        var minLiveTime = 0L
        // This timestamp is only logged; the selection below does not compare against it.
        val currentTimeMillis = System.currentTimeMillis()

        Logger.trace(TAG, "curTime:$currentTimeMillis")
        val curChargePackageList = getChargePackages(deviceId, false)
        for (bean in curChargePackageList) {
            val chargePackageType = bean.packageType
            if (isAlbumPackageType(chargePackageType) && minLiveTime < bean.expireTimeStamp) {
                minLiveTime = bean.expireTimeStamp
                albumBean = bean
            }
        }
        return albumBean
    }

    /**
     * Keeps only in-effect or unused packages that have the auto-pay flag set; expired and other
     * statuses are skipped even when flagged.
     */
    fun getAutomaticRenewalPackages(deviceId: String?): ArrayList<ChargePackageBean> {
        val cloudList: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
        val curChargePackageList = getChargePackages(deviceId, false)
        cloudList.addAll(curChargePackageList)

        if (curChargePackageList.isEmpty()) {
            return ArrayList<ChargePackageBean>()
        }
        val report = java.util.ArrayList<ChargePackageBean>()
        for (bean in cloudList) {
            if (bean.status != ChargeStatusEnum.IN_EFFECT && bean.status != ChargeStatusEnum.UNUSED) {
                continue
            }
            if (bean.isAutoPayFlag) {
                report.add(bean)
            }
        }
        return report
    }

    /**
     * Works on a copy of the SDK list, so removing expired entries never changes the list held by
     * the device instance.
     */
    fun getChargePackages(deviceId: String?, isFilterExpiredPackages: Boolean): List<ChargePackageBean> {
        val curChargePackageList = getChargePackageBeans(deviceId)
        val report: MutableList<ChargePackageBean> = ArrayList(curChargePackageList)

        //删去已过期
        val iterator = report.iterator()
        if (isFilterExpiredPackages) {
            while (iterator.hasNext()) {
                val data = iterator.next()
                // Compared by int value rather than by identity, so any status object carrying
                // EXPIRED's value is removed.
                if (data.status.intValue() == ChargeStatusEnum.EXPIRED.intValue()) {
                    iterator.remove()
                }
            }
        }
        return  report
    }

    fun getCloudChargePackage(deviceId: String, resultCallback: IResultCallback?) {
        // Clears the stored list of the last device passed to deleteDeviceCharge before anything
        // else, even when the deviceId argument turns out to be empty.
        if (!TextUtils.isEmpty(removeDeviceID)){
            EasySP.init(ApplicationProxy.getApplication(), "package_info").remove(removeDeviceID)
        }
        // An empty id reports error 404 and makes no request.
        if (TextUtils.isEmpty(deviceId)) {
            resultCallback?.onError(404)
            return
        }
        Logger.trace("AllChargePackage", "getCloudChargePackage start")
        ZJViewerSdk.getInstance().getChargeInstance()
            .getDeviceChargePackage(deviceId, object : IChargePackageCallback {
                override fun onSuccess(list: MutableList<ChargePackageBean>?, errorCode: Int) {
                    Logger.trace(
                        "AllChargePackage",
                        "getCloudChargePackage success size:" + list?.size
                    )
                    try {
                        // The stored list for this device is first overwritten with an empty list,
                        // so if an exception interrupts the steps below, the store holds no
                        // packages rather than stale ones.
                        requestCount++
                        val curChargePackageList: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()

                        //清空原来的数据
                        EasySP.init(
                            ApplicationProxy.getApplication(),
                            "package_info"
                        ).putListData(deviceId, curChargePackageList)
                        Logger.info(
                            "queryDeviceChargePackages",
                            "deviceID = " + deviceId + " poids = " + buffer.toString() + "  requestCount = " + requestCount
                        )
                        // A null or empty response takes the else branch, which stores null and
                        // drops the cached entry.
                        if (list != null && !list.isEmpty()) {
                            Logger.trace("AllChargePackage", "getCloudChargePackage success size:111111")

                            val overdueChargePackageList = mutableListOf<ChargePackageBean>()
                            val aiChargePackageList = mutableListOf<ChargePackageBean>()
                            val birdChargePackageList = mutableListOf<ChargePackageBean>()
                            val squirrelChargePackageList = mutableListOf<ChargePackageBean>()
                            val serviceChargePackageList = mutableListOf<ChargePackageBean>()//服务套餐

                            // Uses an explicit iterator so expired beans can be removed from the
                            // response list itself; the poId loop further down therefore sees only
                            // packages that were not expired.
                            val iterator = list.iterator()
                            while (iterator.hasNext()) {
                                val chargePackageBean = iterator.next()
                                val date: Date? =
                                    DateUtils.convertUtcToLocalDate(chargePackageBean.expireTime)
                                // Only in-effect or unused packages with a parseable expiry are
                                // re-marked, and only when that expiry is before now. A bean
                                // expiring yesterday with status IN_EFFECT becomes EXPIRED here
                                // and then falls into the expired branch below.
                                if (date != null && (chargePackageBean.status === ChargeStatusEnum.IN_EFFECT || chargePackageBean.status === ChargeStatusEnum.UNUSED)) {
                                    if (date !=null&&date.time < Date().time) {
                                        val state =
                                            ChargeStatusEnum.EXPIRED.intValue()
                                        chargePackageBean.setStatus(state)
                                    }
                                }
                                if (chargePackageBean.status === ChargeStatusEnum.EXPIRED) {
                                    overdueChargePackageList.add(chargePackageBean)
                                    iterator.remove()
                                } else {
                                    // The branch order decides overlapping types: FACE_RECOGNITION
                                    // goes to the AI list; BIRD_RECOGNITION is taken by the bird
                                    // branch before isIntelligentService can match it; any other
                                    // known type reaches isService; UNKNOWN matches no branch and
                                    // is dropped.
                                    val type = chargePackageBean.packageType
                                    if (isAIPackageType(type)) {
                                        //云套餐AI
                                        aiChargePackageList.add(chargePackageBean)
                                    } else if (isCloudStorePackageType(type)) {
                                        //云套餐
                                        curChargePackageList.add(chargePackageBean)
                                    } else if (isBirdPackageType(type)) {
                                        //识鸟套餐
                                        birdChargePackageList.add(chargePackageBean)
                                    } else if (isIntelligentService(type)) {
                                        //AI
                                        squirrelChargePackageList.add(chargePackageBean)
                                    } else if (isService(type)) {
                                        //服务套餐
                                        serviceChargePackageList.add(chargePackageBean)
                                    }
                                }
                            }
                            Logger.trace("AllChargePackage", "getCloudChargePackage success size:22222")
                            // Merged order is cloud storage first, then bird, AI, intelligent
                            // services and other services, with expired packages last; only this
                            // list is cached and stored.
                            val overdueClonudValues: MutableList<ChargePackageBean> =
                                mergeChargePackage(curChargePackageList)
                            val aiClonudValues: MutableList<ChargePackageBean> =
                                mergeChargePackage(aiChargePackageList)
                            val birdClonudValues: MutableList<ChargePackageBean> =
                                mergeChargePackage(birdChargePackageList)
                            val squirrelClonudValues: MutableList<ChargePackageBean> =
                                mergeChargePackage(squirrelChargePackageList)
                            val serviceClonudValues: MutableList<ChargePackageBean> =
                                mergeChargePackage(serviceChargePackageList)
                            overdueClonudValues.addAll(birdClonudValues)
                            overdueClonudValues.addAll(aiClonudValues)
                            overdueClonudValues.addAll(squirrelClonudValues)
                            overdueClonudValues.addAll(serviceClonudValues)
                            overdueClonudValues.addAll(overdueChargePackageList)
                            Logger.trace(
                                "AllChargePackage",
                                "getCloudChargePackage success mergeList size:" + overdueClonudValues.size + "}"
                            )
                            // If every bean was dropped as UNKNOWN the merged list is empty, so an
                            // earlier map entry for the device stays, while the store below
                            // receives the empty list.
                            if (!overdueClonudValues.isEmpty()) {
                                deviceChargePackageMap[deviceId] = overdueClonudValues
                            }
                            Logger.trace(
                                "AllChargePackage",
                                "getCloudChargePackage success size:333333==map:" + deviceChargePackageMap.size
                            )
                            // Replaces the empty list written at the start with the merged list.
                            EasySP.init(ApplicationProxy.getApplication(), "package_info")
                                .putListData(deviceId, overdueClonudValues)
                            Logger.trace("AllChargePackage", "getCloudChargePackage success size:444444}")
                        } else {
                            EasySP.init(ApplicationProxy.getApplication(), "package_info")
                                .putListData(deviceId, null)
                            if (deviceChargePackageMap.containsKey(deviceId)) {
                                deviceChargePackageMap.remove(deviceId)
                            }
                        }

                        // Each poId is appended only when the buffer text does not already contain
                        // it, and the first one goes in without a leading comma.
                        if (!list.isNullOrEmpty()){
                            for (bean in list) {
                                if (TextUtils.isEmpty(buffer)){
                                    buffer.append(bean.poId)
                                }else{
                                    if (!buffer.toString().contains(bean.poId.toString())){
                                        buffer.append(",${bean.poId}")
                                    }

                                }
                            }

                        }
                        // Success is reported only after both the map and the store have been
                        // written; any exception in this block is reported as ErrorEnum.ERR
                        // instead, with the empty stored list possibly left in place.
                        resultCallback?.onSuccess()
                    } catch (e: Exception) {
                        resultCallback?.onError(ErrorEnum.ERR.intValue())

                    }
                }

                override fun onError(errorCode: Int) {
                    // The error code is forwarded unchanged, and neither the cache nor the store
                    // is touched.
                    resultCallback?.onError(errorCode)

                    ZJLog.i(
                        "queryDeviceChargePackages",
                        "deviceID = " + deviceId + " poids = " + buffer.toString() + "  requestCount = " + requestCount + "  errorCode = " + errorCode
                    )
                }
            })
    }

    @Throws(ParseException::class)
    fun getCloudPackageAboutToExpired(deviceId: String?): ChargePackageInfo? {
        // The info list is newly built on each call, so removing items from it does not affect any
        // shared list.
        val list = getCloudPackageInfo(deviceId)
        if (list.isEmpty()) {
            return null
        }
        //是否有即将到期的云存储
        val iter = list.iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            // Only entries whose computed status is ABOUT_TO_EXPIRE_STATUS (two) survive.
            if (item.chargeStatus != CloudChargePackageManager.ABOUT_TO_EXPIRE_STATUS) {
                iter.remove()
            }
        }
        if (list.isEmpty()) {
            return null
        }
        // A single match is returned as is. With several, the first DAY_CLOUD one wins, and
        // otherwise the first remaining entry is returned.
        if (list.size == 1) {
            return list.get(0)
        }
        //同时存在多个云存储套餐 优先走按天计费
        var dayCloudChargePackageInfo: ChargePackageInfo? = null
        for (item in list) {
            val dataTypeEnum = item.chargePackage.packageType
            if (isDayCloudType(dataTypeEnum)) {
                dayCloudChargePackageInfo = item
                break
            }
        }
        if (dayCloudChargePackageInfo == null) {
            //不是按天计费的 选择list中的一个
            return list.get(0)
        }
        return dayCloudChargePackageInfo
    }

    @Throws(ParseException::class)
    fun getCloudPackageInfo(deviceId: String?): MutableList<ChargePackageInfo> {
        val chargePackageBeans = getChargePackageBeans(deviceId)
        val cloudInfo: MutableList<ChargePackageInfo> = mutableListOf()
        // Includes expired cloud storage packages, so an EXPIRED_STATUS entry can be produced.
        val list: MutableList<ChargePackageBean> = getCurrentCloudPackage(deviceId)
        if (list.isEmpty()) {
            return cloudInfo
        }

        for (i in list) {
            var daysRemaining = 0
            var isExpire = false
            // Unused packages report their full duration, and in-effect packages the distance from
            // now to their local expiry. Expired and any other statuses leave daysRemaining at 0.
            when (i.status.intValue()) {
                ChargeStatusEnum.UNUSED.intValue() -> {
                    daysRemaining = i.duration
                }

                ChargeStatusEnum.IN_EFFECT.intValue() -> {
                    val date: Date? =
                        DateUtils.convertUtcToLocalDate(i.expireTime)
                    daysRemaining = DateUtil.getTimeDistance(Date(), date)
                }

                ChargeStatusEnum.EXPIRED.intValue() -> {
                    isExpire = true
                }
            }

            val status: Int
            // The literals match the companion constants: 3 expired, 0 not opened, 2 about to
            // expire, 1 opened. An in-effect package with 5 days left gets 2, with 30 days it gets
            // 1, and an unused package with duration 0 gets 0.
            if (isExpire) {
                //已过期
                status = 3
            } else if (daysRemaining == 0) {
                status = 0
            } else if (daysRemaining <= 7) {
                //即将到期
                status = 2
            } else {
                status = 1
            }
            cloudInfo.add(ChargePackageInfo(i, status, daysRemaining))
        }

        return cloudInfo
    }

    /**
     * Derives one status from the device's day and event expire flags. Both -1, or one -1 and the
     * other 0, give EXPIRED. Both 0 give not opened. A 3 paired with -1, 0 or 3 gives WAIT_EFFECT.
     * Then any 1 gives ABOUT_TO_EXPIRE, then any 2 gives HAVE_OPENED. So day 1 with event 2 is
     * about to expire, day 3 with event 2 is opened, and unmatched pairs fall back to not opened.
     */
    fun getCloudPackageStatus(deviceId: String?): Int {     //    1：已开通
        val instance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)

        val chargePackageInfoV2: ChargePackageInfoV2 = instance.getDeviceChargeInfo()


        val day =
            chargePackageInfoV2.getDayExpireFlag()
        val event =
            chargePackageInfoV2.getEventExpireFlag()
        if (day == -1 && event == -1) {
            return EXPIRED_STATUS
        } else if ((day == -1 && event == 0) || (event == -1 && day == 0)) {
            return EXPIRED_STATUS
        }
        if (day == 0 && event == 0) {
            return HAVE_NOT_OPENED_STATUS
        } else if ((day == 3 && (event == -1 || event == 0 || event == 3)) || (event == 3 && (day == -1 || day == 0 || day == 3))) {
            return WAIT_EFFECT_STATUS
        } else if (day == 1 || event == 1) {
            return ABOUT_TO_EXPIRE_STATUS
        } else if (day == 2 || event == 2) {
            return HAVE_OPENED_STATUS
        }
        return HAVE_NOT_OPENED_STATUS
    }

    /**
     * Returns DAY_CLOUD packages whose status is in effect, unused or expired; any other status is
     * skipped.
     */
    fun getCurrentAllDayPackage(deviceId: String?): ArrayList<ChargePackageBean> {
        val cloudList: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
        val curChargePackageList = getChargePackages(deviceId, false)
        cloudList.addAll(curChargePackageList)

        if (curChargePackageList.isEmpty()) {
            return ArrayList<ChargePackageBean>()
        }
        val report = java.util.ArrayList<ChargePackageBean>()
        for (bean in cloudList) {
            if (bean.status != ChargeStatusEnum.IN_EFFECT && bean.status != ChargeStatusEnum.UNUSED && bean.status != ChargeStatusEnum.EXPIRED) {
                continue
            }
            val type = bean.packageType
            if (isDayCloudType(type)) {
                report.add(bean)
            }
        }
        return report
    }

    /**
     * Same status filter as above, for both EVENT_CLOUD and DAY_CLOUD; getCloudPackageInfo builds
     * its entries from this list.
     */
    fun getCurrentCloudPackage(deviceId: String?): ArrayList<ChargePackageBean> {
        val cloudList: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
        val curChargePackageList = getChargePackages(deviceId, false)
        cloudList.addAll(curChargePackageList)

        if (curChargePackageList.isEmpty()) {
            return ArrayList<ChargePackageBean>()
        }
        val report = java.util.ArrayList<ChargePackageBean>()
        for (bean in cloudList) {
            if (bean.status != ChargeStatusEnum.IN_EFFECT && bean.status != ChargeStatusEnum.UNUSED && bean.status != ChargeStatusEnum.EXPIRED) {
                continue
            }
            val type = bean.packageType
            if (isCloudStorePackageType(type)) {
                report.add(bean)
            }
        }
        return report
    }

    /**
     * Same status filter, for EVENT_CLOUD only.
     */
    fun getCurrentEventPackage(deviceId: String?): ArrayList<ChargePackageBean> {
        val cloudList: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
        val curChargePackageList = getChargePackages(deviceId, false)
        cloudList.addAll(curChargePackageList)

        if (curChargePackageList.isEmpty()) {
            return ArrayList<ChargePackageBean>()
        }
        val report = java.util.ArrayList<ChargePackageBean>()
        for (bean in cloudList) {
            if (bean.status != ChargeStatusEnum.IN_EFFECT && bean.status != ChargeStatusEnum.UNUSED && bean.status != ChargeStatusEnum.EXPIRED) {
                continue
            }
            val type = bean.packageType
            if (isEventCloudType(type)) {
                report.add(bean)
            }
        }
        return report
    }

    /**
     * Only FACE_RECOGNITION counts here; getCloudChargePackage routes it to the AI list and
     * isFaceCharge tests it.
     */
    fun isAIPackageType(
        chargePackageType: ChargePackageTypeEnum
    ): Boolean {
        return chargePackageType === ChargePackageTypeEnum.FACE_RECOGNITION
    }

    fun isAlbumPackageType(
        chargePackageType: ChargePackageTypeEnum
    ): Boolean {
        return chargePackageType === ChargePackageTypeEnum.ALBUM_NORMAL ||
                chargePackageType === ChargePackageTypeEnum.ALBUM_OLD_MAN ||
                chargePackageType === ChargePackageTypeEnum.ALBUM_KIDS ||
                chargePackageType === ChargePackageTypeEnum.ALBUM_PETS
    }



    /**
     * Expired packages are already removed, and only status int values 1, 2 or 3 count; the first
     * matching bird package returns true.
     */
    fun isBirdIdentificationService(deviceId: String?): Boolean {
           if (TextUtils.isEmpty(deviceId)) {
               return false
           }
           val list = getChargePackages(deviceId, true)
           if (list.isEmpty()) {
               return false
           }
           for (bean in list) {
               val type = bean.packageType
               if (isBirdPackageType(type) && bean.status.intValue() > 0 && bean.status.intValue() < 4) {
                   return true
               }
           }
           return false
       }

    fun isBirdPackageType(
        chargePackageType: ChargePackageTypeEnum
    ): Boolean {
        return chargePackageType === ChargePackageTypeEnum.BIRD_RECOGNITION
    }



    /**
     * Covers both cloud storage types; getCloudChargePackage sorts these into the main cloud list.
     */
    fun isCloudStorePackageType( chargePackageType: ChargePackageTypeEnum): Boolean {
        return chargePackageType === ChargePackageTypeEnum.EVENT_CLOUD
                ||chargePackageType === ChargePackageTypeEnum.DAY_CLOUD
    }

    fun isDayCloudType(  chargePackageType: ChargePackageTypeEnum): Boolean {
        return chargePackageType === ChargePackageTypeEnum.DAY_CLOUD
    }
    fun isEventCloudType(  chargePackageType: ChargePackageTypeEnum): Boolean {
        return chargePackageType === ChargePackageTypeEnum.EVENT_CLOUD
    }

     /**
      * Unlike isIntelligentService, this set also includes both cloud storage types and
      * FACE_RECOGNITION, and omits FLOW_STATISTICS and REGULAR_REMINDER.
      */
     fun isEventService( chargePackageType: ChargePackageTypeEnum): Boolean {
        return (chargePackageType === ChargePackageTypeEnum.EVENT_CLOUD
                || chargePackageType === ChargePackageTypeEnum.DAY_CLOUD
                || chargePackageType === ChargePackageTypeEnum.BIRD_RECOGNITION
                || chargePackageType === ChargePackageTypeEnum.SQUIRREL_RECOGNITION
                || chargePackageType === ChargePackageTypeEnum.ZONE_ENTER
                || chargePackageType === ChargePackageTypeEnum.ZONE_LEAVE
                || chargePackageType === ChargePackageTypeEnum.STAY_REMINDER
                || chargePackageType === ChargePackageTypeEnum.FACE_DETECTION
                || chargePackageType === ChargePackageTypeEnum.FACE_RECOGNITION
                || chargePackageType === ChargePackageTypeEnum.GESTURE_CALL)
    }

    /**
     * Only an in-effect FACE_RECOGNITION package counts; an unused one, or one whose status has
     * any other value, gives false.
     */
    fun isFaceCharge(deviceId: String?): Boolean {
        ZJLog.i(TAG, "isFaceCharge deviceId:" + deviceId)
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val list = getChargePackages(deviceId, true)
        for (bean in list) {
            if (bean.status  != ChargeStatusEnum.IN_EFFECT) {
                continue
            }
            val type = bean.packageType
            if (isAIPackageType(type)) {
                return true
            }
        }
        return false
    }

    fun isIntelligentService( chargePackageType: ChargePackageTypeEnum) : Boolean {
        return (chargePackageType === ChargePackageTypeEnum.BIRD_RECOGNITION
                || chargePackageType === ChargePackageTypeEnum.SQUIRREL_RECOGNITION
                || chargePackageType === ChargePackageTypeEnum.ZONE_ENTER
                || chargePackageType === ChargePackageTypeEnum.ZONE_LEAVE
                || chargePackageType === ChargePackageTypeEnum.STAY_REMINDER
                || chargePackageType === ChargePackageTypeEnum.FLOW_STATISTICS
                || chargePackageType === ChargePackageTypeEnum.FACE_DETECTION
                || chargePackageType === ChargePackageTypeEnum.GESTURE_CALL
                || chargePackageType === ChargePackageTypeEnum.REGULAR_REMINDER)
    }

    /**
     * Service ids 300027 and 300026 are left out; true as soon as any other service has open flag
     * 1, and false for an empty service list.
     */
    fun isOpenAIAlarm(deviceId: String): Boolean {
        val deviceInstance  =  ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val algorithmEvents = deviceInstance.getAlgorithmEvents()
        val list = algorithmEvents.getServiceList()
        val report: MutableList< AlgorithmServiceBean> = java.util.ArrayList()
        for (e in list) {
            if (e.getServiceId() != 300027 && e.getServiceId() != 300026) {
                report.add(e)
            }
        }
        // 是否有AI服务开启
          for (e in report) {
              if (e.getOpenFlag() == 1) {
                  return true
              }
          }
        return false
    }

    /**
     * Returns the open flag of the first service with id 300009, and false when no such service is
     * listed.
     */
    fun isOpenAIAlarmService(deviceId: String): Boolean {
        val deviceInstance  =  ZJViewerSdk.getInstance().newDeviceInstance(deviceId)

        val algorithmEvents = deviceInstance.getAlgorithmEvents()
        val list = algorithmEvents.getServiceList()
        var lightningDetection = false
        for (e in list) {
                    if (e.getServiceId() == 300009) {
                lightningDetection = e.getOpenFlag() == 1
                break
            }
        }
        return lightningDetection
    }

    /**
     * Only ABOUT_TO_EXPIRE_STATUS and HAVE_OPENED_STATUS count as open, so WAIT_EFFECT_STATUS and
     * the rest give false.
     */
    fun isOpenCloud(deviceId: String?): Boolean {
        val cloudPackageStatus =
            CloudChargePackageManager.getInstance().getCloudPackageStatus(deviceId)
        return cloudPackageStatus == ABOUT_TO_EXPIRE_STATUS || cloudPackageStatus == HAVE_OPENED_STATUS
    }

    /**
     * Ignores expired packages and returns true for the first cloud storage package whose status
     * int value is 1, 2 or 3.
     */
    fun isPaidCloudService(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val list = getChargePackages(deviceId, true)
        if (list.isEmpty()) {
            return false
        }
        for (bean in list) {
            val type = bean.packageType
            if (isCloudStorePackageType(type) && bean.status.intValue() > 0 && bean.status.intValue() < 4) {
                return true
            }
        }
        return false
    }

    /**
     * Same rule as isPaidCloudService, applied to the wider isEventService type set.
     */
    fun isPaidEventService(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val list = getChargePackages(deviceId, true)
        if (list.isEmpty()) {
            return false
        }
        for (bean in list) {
            val type = bean.packageType
            if (isEventService(type) && bean.status.intValue() > 0 && bean.status.intValue() < 4) {
                return true
            }
        }

        return false
    }

    /**
     * Compares by value, so every type other than UNKNOWN passes; getCloudChargePackage checks it
     * last, making it the catch-all for types the earlier branches did not take.
     */
    fun isService( chargePackageType: ChargePackageTypeEnum) : Boolean {
        return chargePackageType.getValue() != ChargePackageTypeEnum.UNKNOWN.getValue()
    }


      /**
       * Same rule as the bird check, for SQUIRREL_RECOGNITION packages.
       */
      fun isSquirrelIdentificationService(deviceId: String?): Boolean {
           if (TextUtils.isEmpty(deviceId)) {
               return false
           }
           val list = getChargePackages(deviceId, true)
           if (list.isEmpty()) {
               return false
           }
           for (bean in list) {
               val type = bean.packageType
               if (isSquirrelPackageType(type) && bean.status.intValue() > 0 && bean.status.intValue() < 4) {
                   return true
               }
           }
           return false
       }

    fun isSquirrelPackageType( chargePackageType: ChargePackageTypeEnum): Boolean {
        return chargePackageType === ChargePackageTypeEnum.SQUIRREL_RECOGNITION
    }

     /**
      * Sends the poids string as given, along with the current language as an int, and fills the
      * shared name map that getChargeName reads. A transport failure reports ErrorEnum.ERR.
      */
     fun requestAllDeviceChargeName(poids: String , resultCallback: IResultCallback?) {
        val map: MutableMap<String, String> = HashMap()
        map["poids"] = poids
        val curLanguageInt: Int = ZJUtil.getCurLanguage()
        map["lang"] = curLanguageInt.toString()
        RetrofitManager.getInstance().getHttpService()
            .getGoodsName(map).enqueue(object : Callback<GetGoodsNameResp> {
                override fun onFailure(call: Call<GetGoodsNameResp>, t: Throwable) {
                    resultCallback?.onError(ErrorEnum.ERR.intValue())

                }

                override fun onResponse(
                    call: Call<GetGoodsNameResp>,
                    response: Response<GetGoodsNameResp>
                ) {
                    response.toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        val resp: GetGoodsNameResp  = response.body()!!
                        // Each entry's third component is stored as the name and its fourth as the
                        // poid; a poid already in the map is overwritten.
                        for (data: Data in resp.data) {
                            val goodName = data.component3()
                            val poId = data.component4()
                            val cloudChargeNameBean = CloudServiceNameBean()
                            cloudChargeNameBean.cloudServiceName = goodName
                            cloudChargeNameBean.poid = poId
                             packageName.put(poId,cloudChargeNameBean)
                        }
                        // Success is posted on the main dispatcher only after every name from this
                        // response has been stored.
                        withContext(Dispatchers.Main) {
                            resultCallback?.onSuccess()
                        }
                    }
                }
            })
    }
}
