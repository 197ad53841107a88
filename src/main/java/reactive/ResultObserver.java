package reactive;

/** An RxJava observer of one result stream (the live screen's resampling result). */
public interface ResultObserver<T> extends io.reactivex.Observer<T> {
}
