/*
 * Lists the states an album tab screen can be in, from idle and loading through package, pay-info
 * and tab-list results to paying and cancelled. Some states carry the data that was loaded.
 */
package com.torrelia.care.viewer.album

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean

/** 相册状态密封类 */
sealed class AlbumTabState {
    /** 初始化状态 */
    object Idle : AlbumTabState()

    /** 接口请求进行中 */
    object Loading : AlbumTabState()

    /** 支付商品信息获取失败 */
    data object PayGoodInfoFail : AlbumTabState()

    /** 套餐数据更新成功 */
    class PackageLoaded(val packageInfo: ChargePackageBean?) : AlbumTabState()

    /** 无数据 */
    object Empty : AlbumTabState()

    /** 套餐信息请求成功 */
    class PayInfoLoaded(val payInfoList : List<Any>): AlbumTabState()

    /** 套餐信息和功能信息均请求成功 */
    class PayInfoAndServices(val payInfoList : List<Any>, val albumServiceList : List<Any>) : AlbumTabState()

    /**
     * Carries the loaded album tabs, each pairing album info with its possibly null package info.
     */
    class AlbumTabsLoaded(val albumTabList: List<AlbumTabInfo>) : AlbumTabState()
    /** 支付进行中*/
    object Paying : AlbumTabState()
    /** 取消购买 */
    object Cancelled : AlbumTabState()
}
