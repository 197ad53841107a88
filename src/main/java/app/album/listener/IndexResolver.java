/*
 * Single-method contract that computes an int from any object and an int position.
 */
package app.album.listener;

public interface IndexResolver<I> {
   int resolveIndex(Object info, int position);
}
