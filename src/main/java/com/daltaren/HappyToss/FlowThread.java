package com.daltaren.HappyToss;

/**
 * Reports an ad flow by requesting AdFlowHelper.flowUrl.
 */
final class FlowThread extends Thread {
	@Override
	public final void run() {
		HttpHelper.requestText(AdFlowHelper.flowUrl);
	}
}
