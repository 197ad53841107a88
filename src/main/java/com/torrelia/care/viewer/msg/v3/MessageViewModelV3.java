/*
 * Subclass of MessageViewModelV2 that adds nothing and inherits all its behavior.
 */
package com.torrelia.care.viewer.msg.v3;

import com.torrelia.care.viewer.msg.MessageViewModelV2;

public final class MessageViewModelV3 extends MessageViewModelV2 {
}
