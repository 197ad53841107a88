/*
 * Holds the loaded events and the smart-push switch, which smartPush simply reads back.
 */
package com.torrelia.care.viewer.aisearch.config

import com.torrelia.care.viewer.aisearch.common.IxteTixEventBean

data class AiEventConfigLoadResult(
    val events: List<IxteTixEventBean>,
    val smartPushEnabled: Boolean,
) {
    val smartPush: Boolean get() = smartPushEnabled
}
