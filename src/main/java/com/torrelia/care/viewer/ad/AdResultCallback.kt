/*
 * Single-method callback that reports success or failure through onResult, usable as a lambda.
 */
package com.torrelia.care.viewer.ad

fun interface AdResultCallback {
    fun onResult(isSuccess: Boolean)
}
