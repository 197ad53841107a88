/*
 * Implements the empty purchase interface and adds nothing to it.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl;

import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;

public class ZJViewerPurchaseImpl implements IZJViewerPurchase {
}
