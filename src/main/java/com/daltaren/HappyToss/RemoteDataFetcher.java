/*
 * Requests the remote "gametm" value on a background RemoteDateThread unless a request is already
 * running.
 */
package com.daltaren.HappyToss;

public final class RemoteDataFetcher {

    GameSceneActivity activity = null;
	boolean isFetching = false;

    public RemoteDataFetcher(GameSceneActivity activity) {
        this.activity = activity;
	}
    
    public final void fetchRemoteData() {
    	// isFetching is set only once the started thread runs, not here.
    	if (isFetching) return;
    	
    	String urlPath = "http://www.adserver.example" + GameUtils.buildHomeAdsPath("gametm");
    	Thread requestThread = new RemoteDateThread(this, urlPath);
        requestThread.start();
    }
}
