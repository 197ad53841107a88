/*
 * Adds no fields to PayParams; it only gives this request its own type.
 */
package com.torrelia.pay.modle;

public class GooglePayRequest extends PayParams {
}
