package com.torrelia.care.viewer.main.playBack

/** One purchasable goods entry of the playback tab's pay info. */
class GoodsInfoBean
