/*
 * Process-wide map from scope name to ActivityScopeOwner. obtainScope reuses or creates the owner
 * for a name and registers the activity with it. Owners delete their own entries through
 * getScopes.
 */
package com.torrelia.care.viewer.main.base

import androidx.appcompat.app.AppCompatActivity

object ScopeRegistry {
    private val scopes = HashMap<String, ActivityScopeOwner>()

    fun getScopes(): HashMap<String, ActivityScopeOwner> {
        return scopes
    }

    fun obtainScope(scopeName: String, activity: AppCompatActivity): ActivityScopeOwner {
        val result = when {
            scopes.containsKey(scopeName) -> scopes[scopeName]!!
            else -> {
                val scopeOwner = ActivityScopeOwner()
                scopes[scopeName] = scopeOwner
                scopeOwner
            }
        }
        result.register(activity)
        return result
    }
}
