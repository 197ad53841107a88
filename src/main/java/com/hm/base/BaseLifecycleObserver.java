/*
 * Empty abstract base that lets lifecycle observers inherit DefaultLifecycleObserver's default
 * no-op callbacks.
 */
package com.hm.base;

import androidx.lifecycle.DefaultLifecycleObserver;

public abstract class BaseLifecycleObserver implements DefaultLifecycleObserver {
}
