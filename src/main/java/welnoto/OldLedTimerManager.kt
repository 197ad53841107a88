package welnoto

/** Timed lamp control for old-protocol cameras; they take the same timer policies as LedTimerManager. */
class OldLedTimerManager(deviceId: String) : LedTimerManager(deviceId)
