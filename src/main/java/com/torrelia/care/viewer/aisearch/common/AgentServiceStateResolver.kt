/*
 * Works out which of two AI agent services applies to a device, service id 300051 (ALMIGHTY kind)
 * or 400003 (AGENT_FACTORY kind), using cloud charge packages and device ability flags.
 * resolveService reads the device's packages through CloudChargePackageManager and keeps those
 * that contain the service id. It then picks one package according to the kind, maps it to an
 * AgentServiceState and, for subscribed states, builds an AgentContext. The home-screen methods
 * check 300051 before 400003. The object keeps no state, so every call queries the managers again.
 */
package com.torrelia.care.viewer.aisearch.common

import app.log.Logger
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager

object AgentServiceStateResolver {

    /**
     * The range is inclusive. For an IN_EFFECT package, leftDay 0 to 7 gives ExpiringSoon, while 8
     * or a negative value gives Active.
     */
    private const val EXPIRING_SOON_DAYS = 7

    /**
     * A null module list counts as empty, so that package never matches.
     */
    private fun ChargePackageBean.containsService(serviceId: Int): Boolean {
        return moduleServiceBeanList.orEmpty().any { it.serviceId == serviceId }
    }

    /**
     * Returns true if any package holds either service id. Any exception thrown during the lookup
     * is turned into false.
     */
    private fun hasHomeAiChargePackage(deviceId: String): Boolean {
        return runCatching {
            CloudChargePackageManager.getInstance()
                .getChargePackages(deviceId, false)
                .any { packageBean ->
                    packageBean.moduleServiceBeanList.orEmpty().any { service ->
                        service.serviceId == 300051 || service.serviceId == 400003
                    }
                }
        }.getOrDefault(false)
    }

    /**
     * Both checks are needed: the service must be supported by the device and also opened on it.
     */
    private fun isAlmightyServiceOpened(deviceId: String): Boolean {
        return AiDeviceAbilityHelper.isSupportAiService(deviceId, 300051) &&
            AiDeviceAbilityHelper.isOpenAiServiceById(deviceId, 300051)
    }

    private fun isFactoryServiceOpened(deviceId: String): Boolean {
        return AiDeviceAbilityHelper.isSupportAiService(deviceId, 400003) &&
            AiDeviceAbilityHelper.isOpenAiServiceById(deviceId, 400003)
    }

    /**
     * A blank device id returns Unknown without querying packages. A lookup that throws, or a
     * device with no matching package, returns NotSubscribed with a null context.
     */
    private fun resolveService(deviceId: String, kind: AgentServiceKind, serviceId: Int): AgentServiceResolution {
        if (deviceId.isBlank()) {
            return AgentServiceResolution(context = null, state = AgentServiceState.Unknown)
        }

        // An exception makes the result null, which falls to the NotSubscribed return.
        val packageBeans = runCatching {
            CloudChargePackageManager.getInstance().getChargePackages(deviceId, false)
                .filter { it.containsService(serviceId) }
        }.getOrNull() ?: return AgentServiceResolution(
            context = null,
            state = AgentServiceState.NotSubscribed
        )

        val selection = when (kind) {
            AgentServiceKind.ALMIGHTY -> {
                // Status is ignored when picking. For example, packages EXPIRED at timestamp 100
                // and IN_EFFECT at 200 with leftDay 3 select the second one, giving ExpiringSoon.
                packageBeans.maxByOrNull { it.expireTimeStamp }
                    ?.let { packageBean -> ServicePackageSelection(packageBean, packageBean.toServiceState()) }
            }

            AgentServiceKind.AGENT_FACTORY -> selectFactoryServicePackage(packageBeans)
        } ?: return AgentServiceResolution(
            context = null,
            state = AgentServiceState.NotSubscribed
        )

        val license = selection.packageBean
        Logger.trace("AgentContext", "packageBean:$license")

        // A context is built only for subscribed-like states. Factory contexts get UNKNOWN here; a
        // concrete display kind is applied elsewhere, as in factoryContext or resolveHomeEntry.
        val resolvedContext = if (selection.state == AgentServiceState.NotSubscribed || selection.state == AgentServiceState.Unknown) {
            null
        } else AgentContext(
            deviceId = deviceId,
            serviceKind = kind,
            serviceId = serviceId,
            displayKind = if (kind == AgentServiceKind.ALMIGHTY) AgentDisplayKind.ALMIGHTY else AgentDisplayKind.UNKNOWN
        )

        return AgentServiceResolution(
            context = resolvedContext,
            state = selection.state
        )
    }

    /**
     * Prefers the latest IN_EFFECT package, then the latest EXPIRED one. If only other statuses
     * are present, such as UNUSED alone, it returns null. This path never produces ExpiringSoon.
     */
    private fun selectFactoryServicePackage(
        packageBeans: List<ChargePackageBean>
    ): ServicePackageSelection? {
        packageBeans.filter { it.status == ChargeStatusEnum.IN_EFFECT }
            .maxByOrNull { it.expireTimeStamp }
            ?.let { activePackage ->
                val expireDate = packageBeans
                    .filter {
                        it.status == ChargeStatusEnum.IN_EFFECT || it.status == ChargeStatusEnum.UNUSED
                    }
                    .maxByOrNull { it.expireTimeStamp }
                    ?.expireTime
                    .orEmpty()
                return ServicePackageSelection(
                    packageBean = activePackage,
                    state = AgentServiceState.Active(expireDate)
                )
            }

        packageBeans.filter { it.status == ChargeStatusEnum.EXPIRED }
            .maxByOrNull { it.expireTimeStamp }
            ?.let { expiredPackage ->
                return ServicePackageSelection(
                    packageBean = expiredPackage,
                    state = AgentServiceState.Expired(expiredPackage.expireTime.orEmpty())
                )
            }

        return null
    }

    /**
     * Any status other than IN_EFFECT or EXPIRED maps to NotSubscribed. A null expireTime becomes
     * an empty date.
     */
    private fun ChargePackageBean.toServiceState(): AgentServiceState {
        val expireDate = expireTime.orEmpty()
        return when (status) {
            ChargeStatusEnum.IN_EFFECT -> {
                if (leftDay in 0L..EXPIRING_SOON_DAYS.toLong()) {
                    AgentServiceState.ExpiringSoon(expireDate)
                } else {
                    AgentServiceState.Active(expireDate)
                }
            }

            ChargeStatusEnum.EXPIRED -> AgentServiceState.Expired(expireDate)
            else -> AgentServiceState.NotSubscribed
        }
    }

    fun displayKindFor(agentId: String): AgentDisplayKind {
        // Exact string match; any other agent id maps to UNKNOWN.
        return when (agentId) {
            "AG9230b450" -> AgentDisplayKind.DOOR_CARE
            "AG1f4e15c6" -> AgentDisplayKind.PET_CARE
            else -> AgentDisplayKind.UNKNOWN
        }
    }

    /**
     * 构造配套 agent 的通用 factory 上下文；未知 agent 或空设备 ID 时返回 null。
     */
    fun factoryContext(deviceId: String, agentId: String): AgentContext? {
        val displayKind = displayKindFor(agentId)
        if (displayKind == AgentDisplayKind.UNKNOWN || deviceId.isBlank()) return null
        return AgentContext(
            deviceId = deviceId,
            serviceKind = AgentServiceKind.AGENT_FACTORY,
            serviceId = 400003,
            displayKind = displayKind
        )
    }

    /**
     * True only when 400003 is opened and 300051 is not. A blank id short-circuits before the
     * ability helper is consulted.
     */
    fun requiresFactoryDisplay(deviceId: String): Boolean {
        return deviceId.isNotBlank() && !isAlmightyServiceOpened(deviceId) &&
            isFactoryServiceOpened(deviceId)
    }

    fun resolveAlmighty(deviceId: String): AgentServiceResolution {
        return resolveService(
            deviceId = deviceId,
            kind = AgentServiceKind.ALMIGHTY,
            serviceId = 300051
        )
    }

    fun resolveFactory(deviceId: String): AgentServiceResolution {
        return resolveService(
            deviceId = deviceId,
            kind = AgentServiceKind.AGENT_FACTORY,
            serviceId = 400003
        )
    }

    /**
     * Uses only the ability flags and the cached display state, never charge packages, so
     * Subscribed entries carry an empty expiry date.
     */
    fun resolveHomeEntry(
        deviceId: String,
        factoryDisplayState: FactoryDisplayCacheState?
    ): AgentHomeEntry {
        if (deviceId.isBlank()) return AgentHomeEntry.Unsubscribed

        if (isAlmightyServiceOpened(deviceId)) {
            return AgentHomeEntry.Subscribed(
                context = AgentContext(
                    deviceId = deviceId,
                    serviceKind = AgentServiceKind.ALMIGHTY,
                    serviceId = 300051,
                    displayKind = AgentDisplayKind.ALMIGHTY
                ),
                state = AgentServiceState.Active("")
            )
        }

        if (!isFactoryServiceOpened(deviceId)) {
            return AgentHomeEntry.Unsubscribed
        }

        val factoryContext = AgentContext(
            deviceId = deviceId,
            serviceKind = AgentServiceKind.AGENT_FACTORY,
            serviceId = 400003,
            displayKind = AgentDisplayKind.UNKNOWN
        )
        // A null cache state is treated the same as Loading.
        return when (factoryDisplayState) {
            is FactoryDisplayCacheState.Resolved -> AgentHomeEntry.Subscribed(
                context = factoryContext.copy(displayKind = factoryDisplayState.displayKind),
                state = AgentServiceState.Active("")
            )

            is FactoryDisplayCacheState.Inactive -> AgentHomeEntry.Unsubscribed
            is FactoryDisplayCacheState.Unavailable -> AgentHomeEntry.FactoryDisplayUnavailable
            null, FactoryDisplayCacheState.Loading -> AgentHomeEntry.LoadingFactoryDisplay
        }
    }

    fun resolveHomeService(deviceId: String): AgentServiceResolution {
        // Falls back to the factory resolution whenever the ALMIGHTY state is not subscribed. This
        // means packages are fetched twice on that path.
        val almightyResolution = resolveAlmighty(deviceId)
        if (almightyResolution.state.isSubscribed) {
            return almightyResolution
        }

        return resolveFactory(deviceId)
    }

    fun shouldOpenAgentMarketFromHome(deviceId: String): Boolean {
        // Opens the market only when neither service is opened and no package holds either id.
        // Because a failed package lookup counts as no package, it can also lead to true.
        return deviceId.isNotBlank() &&
            !isAlmightyServiceOpened(deviceId) &&
            !isFactoryServiceOpened(deviceId) &&
            !hasHomeAiChargePackage(deviceId)
    }
}
