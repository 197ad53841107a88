package reactive

/** An Rx observer of untyped values. */
interface Observer : io.reactivex.Observer<Any>
