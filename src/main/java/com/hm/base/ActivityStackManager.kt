/*
 * Tracks activities in insertion order, so the most recently pushed one is the top and the one
 * before it is the previous. Push, remove, finish-by-name and clear all synchronize on the class
 * object. The two read methods take no lock and return null when the stack is too small or on any
 * exception. currentActivity is a separate field that none of these methods updates.
 */
package com.hm.base

import android.app.Activity
import java.util.Stack

/**
 * Activity栈管理类，实现单例模式
 * 用于管理应用中的Activity栈
 */
class ActivityStackManager {

    companion object {
        private val instanceLazy : Lazy<ActivityStackManager> = lazy { ActivityStackManager() }

        @JvmStatic
        fun getInstance(): ActivityStackManager {
            return instanceLazy.value
        }
    }

    /**
     * 当前顶层Activity
     */
    var currentActivity: Activity? = null

    /**
     * Activity栈
     */
    private val activityStack = Stack<Activity>()

    /**
     * 将Activity推入栈
     */
    fun pushActivity(activity: Activity) {
        synchronized(ActivityStackManager::class.java) {
            // An activity already in the stack keeps its place, so pushing it again does not make
            // it the top.
            if (!activityStack.contains(activity)) {
                activityStack.add(activity)
            }
        }
    }

    /**
     * 获取当前顶层Activity
     */
    fun getTopActivity(): Activity? {
        try {
            if (activityStack.isEmpty()) return null
            return activityStack.lastElement()
        } catch (e: Exception) {
            // 防止Stack.lastElement()可能抛出NoSuchElementException
        }
        return null
    }

    /**
     * 从栈中移除Activity
     */
    fun removeActivity(activity: Activity) {
        synchronized(ActivityStackManager::class.java) {
            if (activityStack.contains(activity)) {
                activityStack.remove(activity)
            }
        }
    }

    /**
     * 按名称关闭Activity
     */
    fun finishActivityByName(activityName: String) {
        synchronized(ActivityStackManager::class.java) {
            var activity: Activity? = null
            for (act in activityStack) {
                // Compares the full class name, and only the first match from the bottom of the
                // stack is finished.
                if (act.componentName.className == activityName) {
                    activity = act
                    break
                }
            }
            if (activity != null) {
                // Finishing does not remove the activity from the stack; that needs a later
                // removeActivity call.
                activity.finish()
            }
        }
    }

    /**
     * 清空Activity栈
     */
    fun clearActivities() {
        synchronized(ActivityStackManager::class.java) {
            // Only drops the references; the activities themselves are not finished.
            activityStack.removeAllElements()
        }
    }

    /**
     * 获取上一个Activity
     */
    fun getPreviousActivity(): Activity? {
        try {
            if (activityStack.size < 2) return null
            // With three entries this reads index 1, the one just below the top.
            return activityStack.elementAt(activityStack.size - 2)
        } catch (e: Exception) {
            // 异常处理
        }
        return null
    }
}
