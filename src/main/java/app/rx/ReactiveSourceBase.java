package app.rx;

import app.reactive.ReactiveBase;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ConnectConsumer;

public abstract class ReactiveSourceBase extends ReactiveBase {

  /**
   * Runs {@link #subscribeActual} with a fresh holder and returns what it captured.
   */
  public final Disposable subscribe() {
    final var disposable = new ConnectConsumer();
    subscribeActual(disposable);
    // Read right after subscribeActual returns, so only a value set synchronously is returned.
    return disposable.disposable;
  }

  public abstract void subscribeActual(final Consumer<? super Disposable> callback);

}
