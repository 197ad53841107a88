package app.rx;

import app.reactive.ReactiveBase;

/**
 * Base holding a single value fixed at construction.
 */
public abstract class ValueWrapper extends ReactiveBase {

  /**
   * Final reference set once by the constructor; null is accepted since nothing checks it.
   */
  public final Object value;

  public ValueWrapper(final Object value) {
    this.value = value;
  }

}
