/*
 * Single-method predicate that decides whether a given AppEvent is accepted.
 */
package analytics.events;

public interface EventFilter {
  boolean accept(AppEvent event);
}
