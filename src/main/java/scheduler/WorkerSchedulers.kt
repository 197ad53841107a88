package scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Scheduler for background work such as network requests. */
object WorkerSchedulers {
    @JvmStatic
    fun worker(): Scheduler = Schedulers.io()
}
