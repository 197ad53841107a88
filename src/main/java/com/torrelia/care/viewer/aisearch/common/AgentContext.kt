/*
 * Treats an agent service as subscribed unless its state is NotSubscribed or Unknown.
 */
package com.torrelia.care.viewer.aisearch.common

val AgentServiceState.isSubscribed: Boolean
    get() = this !is AgentServiceState.NotSubscribed && this !is AgentServiceState.Unknown
