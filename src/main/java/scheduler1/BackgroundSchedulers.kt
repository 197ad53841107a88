package scheduler1

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Scheduler for blocking network and file work. */
object BackgroundSchedulers {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
