/*
 * Set-request root that Gson maps to "Commands", adding a list of BaseRequestSetData to the fields
 * inherited from BaseRequestSetModuleRootData.
 */
package com.hm.bean

import com.google.gson.annotations.SerializedName

open class BaseRequestSetCommandData (
    @SerializedName(value = "Commands")
    private var commands: MutableList<BaseRequestSetData> = mutableListOf()
): BaseRequestSetModuleRootData() {

    /**
     * Returns the live list, so callers can append commands in place.
     */
    fun getCommands(): MutableList<BaseRequestSetData> {
        return commands
    }

    fun setCommands(commands: MutableList<BaseRequestSetData>) {
        this.commands = commands
    }

    /**
     * Prints fixed text with no field values.
     */
    override fun toString(): String {
        return "BaseRequestSetCommandData:{keyCode:,keyValue}"
    }
}
