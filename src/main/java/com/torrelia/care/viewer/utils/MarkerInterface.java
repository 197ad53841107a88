/*
 * An empty interface with no members; implementing it only marks a type.
 */
package com.torrelia.care.viewer.utils;

public interface MarkerInterface {
}
