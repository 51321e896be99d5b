/*
 * Tracks the progress of one content request through its callbacks. willGetContent sets
 * requesting; success marks the ad ready and clears requesting; failure only clears requesting.
 * Display sets displayed, and dismissal resets all three flags, so a new request is needed before
 * the ad counts as ready again.
 */
package com.daltaren.HappyToss;

import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.publishersdk.content.PHContent;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import org.json.JSONObject;

public final class PlayHavenDelegate implements PHPublisherContentRequest.ContentDelegate {
	private boolean adReady = false;
	private boolean requesting = false;
	private boolean displayed = false;
	
	public PlayHavenDelegate() {}
	
	public final boolean isAdReady() {
		return adReady;
	}
	
	public final boolean isRequesting() {
		return requesting;
	}
	
	@Override
	public final void didDismissContent(PHPublisherContentRequest request, PHPublisherContentRequest.PHDismissType type) {
		// Dismissal resets all three flags, so a shown ad is not reported ready again.
		adReady = false;
		requesting = false;
		displayed = false;
	}
	
	@Override
	public final void didDisplayContent(PHPublisherContentRequest request, PHContent content) {
		displayed = true;
	}
	
	@Override
	public final void requestFailed(PHAPIRequest request, Exception e) {
		// adReady keeps its earlier value on failure.
		requesting = false;
	}
	
	@Override
	public final void requestSucceeded(PHAPIRequest request, JSONObject response) {
		adReady = true;
		requesting = false;
	}
	
	@Override
	public final void willDisplayContent(PHPublisherContentRequest request, PHContent content) {}
	
	@Override
	public final void willGetContent(PHPublisherContentRequest request) {
		requesting = true;
	}
}
