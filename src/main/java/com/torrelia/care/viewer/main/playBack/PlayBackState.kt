/*
 * Holds screen state; noDevicesAdvert defaults to a new ImageTitleBean.
 */
package com.torrelia.care.viewer.main.playBack

import com.torrelia.carepro.model.ImageTitleBean

data class PlayBackState(val noDevicesAdvert: ImageTitleBean = ImageTitleBean())
