/*
 * Adds no methods; it re-exposes billing.ProductListener under this package.
 */
package paycallback;

public interface ProductListCallback extends billing.ProductListener {
}
