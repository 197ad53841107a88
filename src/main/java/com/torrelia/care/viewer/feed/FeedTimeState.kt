/*
 * Loaded carries the enabled flag and the module data, while Failure and Error each carry a code
 * and a private message.
 */
package com.torrelia.care.viewer.feed

import com.hm.bean.model.FeedTimeModuleData

sealed class FeedTimeState {
    class Loaded(val enabled: Boolean, val feedTimeBuss: FeedTimeModuleData) : FeedTimeState()
    class Failure(val errorCode: Int, private val msg: String) : FeedTimeState()
    class Error(val errorCode: Int, private val msg: String) : FeedTimeState()
}
