package hierarchy;

/** Marks the app's own collection types. */
public interface CollectionMarker {
}
