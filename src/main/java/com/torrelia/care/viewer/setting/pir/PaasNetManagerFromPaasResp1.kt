/*
 * An empty Gson TypeToken subclass whose captured type is Any.
 */
package com.torrelia.care.viewer.setting.pir

import com.google.gson.reflect.TypeToken

class PaasNetManagerFromPaasResp1 : TypeToken<Any>()
