/*
 * Front end the game activity uses for all ad work; init must run first, because it builds the
 * banner, fullscreen and Vungle managers that the other methods dereference. Banner and
 * slide-promo visibility go through the banner manager, while fullscreen choice and lifecycle
 * calls go through the fullscreen manager. Rewarded video goes through the static VunglePub API
 * plus VungleManager's reward rule. When a fullscreen ad is picked, the chosen network is logged
 * to the activity's analytics.
 */
package com.daltaren.HappyToss;

import android.view.View;

import com.vungle.sdk.VunglePub;

public final class AdController
{	
    private BannerAdManager bannerAd = null;
    private FullscreenAdManager fullscreenAd = null;
    private VungleManager vungle = null;
    private GameSceneActivity activity = null; 

    public AdController()
    {
    }
    
	/**
	 * Banner display and fullscreen loading start right here, so ads begin as soon as the activity
	 * hands itself over.
	 */
	public final void init( GameSceneActivity activity )
	{
		this.activity = activity;
		
        this.bannerAd = new BannerAdManager( this.activity );
        this.fullscreenAd = new FullscreenAdManager( this.activity );
        this.vungle = new VungleManager( this.activity );

        this.bannerAd.showBanner();
        this.fullscreenAd.startAds();
	}
	
	public final boolean isFullscreenReady()
	{
		return this.fullscreenAd.isChartboostReady();
	}
	
    /**
     * Returns the package name of the ad in the promo bar, or null when the bar could not be built
     * or its setup failed (isReady false). When hiding, it still returns the last shown link, or
     * an empty string if none was shown yet.
     */
    public final String updateSlideAd( boolean visible )
    {
        SlideAdView slide = this.bannerAd.getOrCreatePromoBar();
        if ( null != slide && slide.isReady() )
        {
    		slide.setVisibility( visible ? View.VISIBLE : View.GONE );
    		
    		if ( visible )
    			slide.showRandomAd();
    		else
    			slide.dismiss();
    		
    		return slide.getCurrentLink();
    	}
        else
        {
        	return null;
        }
        
    }
	
    public final void showNetworkAd( AdNetwork network )
    {
    	this.fullscreenAd.showAd( network );
    }
    
    public final void resumeVungle()
    {
    	VunglePub.onResume();
    }
    
    public final void pauseVungle()
    {
    	VunglePub.onPause();
    }
    
    public final void hideFullscreen()
    {
        this.fullscreenAd.setEnabled( false );
    }

    /**
     * The answer is whatever the fullscreen manager's onBackPressed returns, so calling it also
     * runs that handler.
     */
    public final boolean isFullscreenShowing()
    {
        return this.fullscreenAd.onBackPressed();
    }

    /**
     * Re-enables the fullscreen manager, which hideFullscreen turns off, and asks it to pick a
     * network; it returns that network's value, or -1 when none was chosen. A screenChoice of 1 is
     * passed on as true and any other value as false. Each known network logs one analytics event,
     * and the self ad is labelled with its package name.
     */
    public final int showFullscreenAd( boolean userRequest, int screenChoice )
    {
        this.fullscreenAd.setEnabled( true );
        int network = this.fullscreenAd.chooseAdToShow( userRequest, screenChoice == 1 );
        
        if( network != -1 )
        {
            if( network == AdNetwork.Playhaven.getValue() )
            {
                this.activity.getAnalytics().trackEvent( "ui_action", "show_fullscreen", "playhaven" );
            }
            else if( network == AdNetwork.Chartboost.getValue() )
            {
                this.activity.getAnalytics().trackEvent( "ui_action", "show_fullscreen", "chartboost" );
            }
            else if( network == AdNetwork.Google.getValue() )
            {
                this.activity.getAnalytics().trackEvent( "ui_action", "show_fullscreen", "google" );
            }
            else if( network == AdNetwork.Self_Ad.getValue() )
            {
                this.activity.getAnalytics().trackEvent("ui_action", "show_fullscreen", AdManager.adPackageName);
            }
            else if ( network == AdNetwork.NoRevenueAd.getValue() )
            {
                this.activity.getAnalytics().trackEvent("ui_action", "show_fullscreen", "norevenuead");
            }
        }
        return network;
    }

    /**
     * Hiding touches the view only when the manager reports it visible; showing always sets
     * VISIBLE and fades alpha from 0 to 1 with duration 400.
     */
    public final void setBannerVisible( boolean visible )
    {
        View view = this.bannerAd.getBannerView();
        
        if ( null == view )
        	return;
        
        boolean bannerShown = this.bannerAd.isBannerVisible();

        if ( !visible )
        {
            if ( bannerShown )
            {
                view.setVisibility( View.GONE );
            }
        }
        else
        {
            view.setVisibility( View.VISIBLE );
            this.bannerAd.fadeBanner( 0.0F, 1.0F, 400 );
        }
    }

    public final void preloadFullscreen()
    {
        this.fullscreenAd.onActivityStart();
    }

    public final void releaseFullscreen()
    {
        this.fullscreenAd.onActivityStop();
    }

    /**
     * Releases the banner, then passes the destroy lifecycle event to the fullscreen manager.
     */
    public final void destroy()
    {
        if( null != this.bannerAd )
            this.bannerAd.destroyBanner();

        this.fullscreenAd.onActivityDestroy();
    }

    public final void animateBanner( float from, float to, int duration )
    {
        this.bannerAd.fadeBanner( from, to, duration );
    }
    
    /**
     * The video is shown only when one is available, and the prompt embeds the current reward from
     * VungleManager.
     */
    public final void showVungleAd()
    {
        if ( VunglePub.isVideoAvailable() )
		{
        	VunglePub.displayIncentivizedAdvert( String.format( "Watch this 15 second video and receive %d Paper Points!", this.vungle.getRewardPoints() ), true );
		}
    }
    
    public final int getVungleReward()
    {
    	return this.vungle.getRewardPoints();
    }
}
