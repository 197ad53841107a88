/*
 * Single-method test that decides whether a given int position is accepted.
 */
package app.album.listener;

public interface PositionFilter {
   boolean accepts(int position);
}
