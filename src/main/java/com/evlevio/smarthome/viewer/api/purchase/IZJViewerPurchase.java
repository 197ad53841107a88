/*
 * Declares an interface with no members, so it offers no operations.
 */
package com.evlevio.smarthome.viewer.api.purchase;

public interface IZJViewerPurchase {
}
