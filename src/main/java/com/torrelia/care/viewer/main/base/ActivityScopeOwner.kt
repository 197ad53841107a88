/*
 * Lets activities share one ViewModelStore that outlives any single one of them. Each registered
 * activity gets a lifecycle observer. On its destroy event it is removed from the list, and once
 * the list is empty the owner finds its own entry in ScopeRegistry by identity, clears the store
 * and removes that entry, so a later lookup under the same name creates a fresh owner.
 */
package com.torrelia.care.viewer.main.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityScopeOwner : ViewModelStoreOwner {

    /**
     * Adds the activity only if it is absent, but attaches a new observer on every call.
     */
    fun register(activity: AppCompatActivity) {
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this@ActivityScopeOwner.activities.remove(activity)
                    // Once the last activity of this scope is gone, clear its view models and drop the scope
                    if (0 == this@ActivityScopeOwner.activities.size) {
                        val mapEntry = ScopeRegistry.getScopes()
                            .entries.find { it.value == this@ActivityScopeOwner }
                        // If this owner is not held in the registry, the store is left uncleared.
                        mapEntry?.let {
                            viewModelStore.clear()
                            ScopeRegistry.getScopes().remove(mapEntry.key)
                        }
                    }
                }
            }
        })
    }

    private var backingStore: ViewModelStore? = null
    val activities = arrayListOf<AppCompatActivity>()
    override val viewModelStore: ViewModelStore = ensureBackingStore()
    private fun ensureBackingStore(): ViewModelStore {
        if (backingStore == null) {
            backingStore = ViewModelStore()
        }
        return backingStore!!
    }
}
