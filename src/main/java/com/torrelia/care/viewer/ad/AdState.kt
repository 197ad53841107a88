/*
 * States AdResourcesViewModel emits to handleEvent collectors: ads, failure or loading.
 */
package com.torrelia.care.viewer.ad

import com.torrelia.carepro.model.ImageTitleBean

sealed class AdState{
    class Success(val adList: List<ImageTitleBean>) : AdState()

    data object OnFail : AdState()

    data object ShowLoading : AdState()
}
