/*
 * Runs the completion callback synchronously on the calling thread.
 */
package com.torrelia.care.viewer.msg

/** 视频切片加载完成后执行 onCompleted */
internal fun runLoadVideoSliceCompletion(onCompleted: Runnable) {
    onCompleted.run()
}
