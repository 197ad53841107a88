/*
 * Holds one shared string value in a public static field, which any code can reassign.
 */
package gateway;

public abstract class GatewayConfig {
    public static String gatewayDevice = "gateway_device";
}
