/*
 * Connects the ResourcesModuleMarker trackEvent callback to AnalysisGateway by turning each event
 * into a one-entry attribute map keyed by sourceID. Creating the shared instance runs
 * AnalysisGateway.initSdk, so initialization happens on the first getInstance or obtain call.
 */
package com.torrelia.framwork.manager

import android.content.Context
import resources.ResourcesModuleMarker
import java.util.HashMap

class EventTracker2(context: Context) : ResourcesModuleMarker {

    init {
        AnalysisGateway.initSdk()
    }

    override fun trackEvent(context: Context, eventId: String, sourceID: String, eventName: String) {
        val attributes = HashMap<String, String>()
        // Example: sourceID "page" with eventName "home" gives the map {page=home}.
        attributes[sourceID] = eventName
        AnalysisGateway.trackEvent(eventId, attributes)
    }

    companion object {

        private var instance: EventTracker2? = null

        @JvmStatic
        fun getInstance(context: Context): EventTracker2 {
            if (instance == null) {
                synchronized(EventTracker2::class.java) {
                    if (instance == null) {
                        // Later calls ignore their context argument and return this first
                        // instance.
                        instance = EventTracker2(context)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun obtain(context: Context): EventTracker2 = getInstance(context)
    }
}
