/*
 * Sealed request states: idle, loading or succeeded with an app-log flag, or failed with a
 * message.
 */
package com.hm.base.report

// 网络请求状态
sealed class NetworkState {
    data object Idle : NetworkState()              // 空闲
    data class Loading(val isAppLog: Boolean) : NetworkState() // 加载中
    data class Success(val isAppLog: Boolean) : NetworkState() // 加载成功
    data class Error(val message: String) : NetworkState()     // 加载失败
}
