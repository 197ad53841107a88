package app.rx;

import app.reactive.ReactiveBase;

import io.reactivex.disposables.b_2;
import io.reactivex.internal.util.d_2;

import app.callback.IntCallback;

public abstract class ReactiveSourceBase extends ReactiveBase {

  /**
   * Runs {@link #subscribeActual} with a fresh holder and returns what it captured.
   */
  public final b_2 subscribe() {
    final var disposable = new d_2();
    subscribeActual(disposable);
    // Read right after subscribeActual returns, so only a value set synchronously is returned.
    return disposable.a;
  }

  public abstract void subscribeActual(final IntCallback callback);

}
