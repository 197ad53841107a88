/*
 * Starts a lazily started two-second delay coroutine and an immediately started empty one, both in
 * viewModelScope so they end when the view model is cleared.
 */
package com.torrelia.care.viewer.main.test

import androidx.lifecycle.viewModelScope
import com.hm.base.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestViewModel: BaseViewModel() {
    fun testJob() {
        // LAZY 模式：需调用 start() 或 join() 才会执行
        val job1: Job = viewModelScope.launch(start = CoroutineStart.LAZY) {
            delay(2000)
        }
        viewModelScope.launch {
        }
    }

}
