package com.torrelia.care.viewer.webview

import com.torrelia.framwork.activity.BasicWebViewActivity

/** Web page for topping up a 4G camera's data plan (title, phone_number and web_url extras). */
class GPRSWebViewActivity : BasicWebViewActivity()
