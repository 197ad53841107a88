/*
 * Empty abstract class that declares no members or behavior of its own.
 */
package com.torrelia.care.viewer.main.multiScreen;

public abstract class MultiScreenBase {
}
