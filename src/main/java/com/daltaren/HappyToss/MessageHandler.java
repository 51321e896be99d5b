/*
 * Handler that forwards every message it receives to the dispatcher's onHandleMessage, on the
 * thread whose Looper it was created on.
 */
package com.daltaren.HappyToss;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	final AdEventDispatcher owner;

	MessageHandler(AdEventDispatcher adEventDispatcher) {
		owner = adEventDispatcher;

	}

	public final void handleMessage(Message msg) {
		owner.onHandleMessage(msg);
	}
}
