// Stand-in for RxDownload4's SimpleNotificationCreator (zlc.season:rxdownload4, not part of this
// build); this build shows no download notifications.
package zlc.season.rxdownload4.notification

class SimpleNotificationCreator
