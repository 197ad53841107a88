package reactive;

/** An Rx observer of an untyped response. */
public interface ResponseObserver extends io.reactivex.Observer<Object> {
}
