/*
 * Raw abstract Collection that also implements CollectionMarker. It adds no members, so subclasses
 * must implement Collection's abstract methods.
 */
package util.collections;

import java.util.Collection;

import hierarchy.CollectionMarker;

public abstract class AbstractItemCollection implements Collection, CollectionMarker {
}
