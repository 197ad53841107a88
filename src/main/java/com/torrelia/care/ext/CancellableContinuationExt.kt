/*
 * Resumes a continuation with a value or an exception, and drops the result instead of throwing if
 * it was already resumed or cancelled.
 */
package com.torrelia.care.ext

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * 安全版 resume：先尝试，失败就丢弃返回值，不抛异常。
 */
@OptIn(InternalCoroutinesApi::class)
fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    // The token from this call has to be handed to completeResume to finish the resume.
    val token = tryResume(value, /* idempotent = */ null)
    // 如果 token == null，说明这次 resume 无效
    if (token != null) completeResume(token)
}

/**
 * 安全版 resumeWithException：同上，但直接传 Throwable 作为异常结果。
 */
@OptIn(InternalCoroutinesApi::class)
fun <T> CancellableContinuation<T>.resumeWithExceptionSafely(e: Throwable) {
    val token = tryResumeWithException(e)
    if (token != null) completeResume(token)
}
