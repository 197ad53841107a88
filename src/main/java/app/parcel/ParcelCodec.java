package app.parcel;

/**
 * Empty generic interface, parameterized by the type it handles.
 */
public interface ParcelCodec<T> {}
