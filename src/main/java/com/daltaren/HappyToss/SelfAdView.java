/*
 * Full-screen view showing the self-service ad image, scaled from a 320x480 design space so
 * AdManager's close and download rectangles can be hit-tested on any screen. The constructor loads
 * the cached image from adCachePath or app storage. On success it reports an impression; on
 * failure it calls savePicName and finishes the activity. A tap closes, opens the store, or
 * finishes. A timer can finish the activity after adDelay, and recycle cancels the timer and frees
 * the bitmap.
 */
package com.daltaren.HappyToss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public final class SelfAdView extends View
{
	final SelfScreenAdActivity activity;
	private Bitmap bitmap;
	private final Timer timer = new Timer();
	private TimerTask refreshTask;
	public float scaleX;
	public float scaleY;
	
	/**
	 * Closed-interval overlap test: 10..20 and 20..30 overlap, while 10..20 and 21..30 do not.
	 */
	private static boolean overlaps( int start1, int end1, int start2, int end2 )
	{
		return start1 <= end2 && end1 >= start2;
	}

	/**
	 * The Timer is cancelled in recycle, and scheduling on a cancelled Timer throws
	 * IllegalStateException, so this must run before recycle.
	 */
	public final void scheduleRefresh()
	{
		this.refreshTask = new AdRefreshTask( this );
		this.timer.schedule( this.refreshTask, AdManager.adDelay );
	}

	public final void recycle()
	{
		this.timer.cancel();
		if( this.bitmap != null )
		{
			this.bitmap.recycle();
			this.bitmap = null;
		}
	}

	protected final void finishActivity()
	{
		this.activity.activity.runOnUiThread( new FinishActivityTask( this ) );
	}

	@Override
	public final boolean onKeyDown( int keyCode, KeyEvent event )
	{
		return super.onKeyDown( keyCode, event );
	}

	@Override
	public final boolean onTouchEvent( MotionEvent event )
	{
		if( this.bitmap != null )
		{
			// The touch is mapped back to design coordinates and widened to a 32-unit square. For
			// example, on a 640x960 screen a tap at (200,100) becomes (100,50), tested as x
			// 84..116 and y 34..66.
			int x = ( int )( event.getX() / this.scaleX );
			int y = ( int )( event.getY() / this.scaleY );
			if( overlaps( AdManager.closeRect.left, AdManager.closeRect.right, x - 16, x + 16 )
					&& overlaps( AdManager.closeRect.top, AdManager.closeRect.bottom, y - 16, y + 16 ) )
			{
				finishActivity();
			}
			// Hits outside the download area fall back to default handling, so only a download hit
			// reaches the finish below; a close hit has already posted its own finish.
			if( overlaps( AdManager.freeRect.left, AdManager.freeRect.right, x - 16, x + 16 )
					&& overlaps( AdManager.freeRect.top, AdManager.freeRect.bottom, y - 16, y + 16 ) )
			{
				AdManager.reportAdOutflow();
				SelfScreenAdActivity.openStore();
			}
			else
			{
				return super.onTouchEvent( event );
			}
		}
		// Reached after a download hit, or when no bitmap loaded; in the latter case any touch
		// ends the ad.
		finishActivity();
		
		return true;
	}

	@Override
	protected final void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );
		if( this.bitmap != null )
		{
			canvas.drawBitmap( this.bitmap, 0.0f, 0.0f, null );
		}
	}

	public SelfAdView( SelfScreenAdActivity activity, Context context )
	{
		super( context );

		this.activity = activity;
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = this.activity.getWindowManager().getDefaultDisplay();
		display.getMetrics( metrics );

		// These factors map screen pixels to the 320x480 design space; for example, 480x800 gives
		// 1.5 and about 1.667.
		this.scaleX = ( metrics.widthPixels / 320.0f );
		this.scaleY = ( metrics.heightPixels / 480.0f );

		if( AdManager.adCachePath != null )
		{
			Bitmap bitmap = BitmapFactory.decodeFile( AdManager.adCachePath + "/" + AdManager.adImageFileName );
			if( bitmap != null )
			{
				AdManager.reportAdInflow();
				// The image is stretched to the full screen regardless of aspect ratio, so the
				// design-space rectangles line up with the scale factors above.
				this.bitmap = Bitmap.createScaledBitmap( bitmap, metrics.widthPixels, metrics.heightPixels, true );
			}
			else
			{
				AdManager.savePicName();
				finishActivity();
			}
		}
		else
		{
			Bitmap bitmap = BitmapFactory.decodeFile( context.getFilesDir().getAbsolutePath() + "/"
					+ AdManager.adImageFileName );
			if( bitmap != null )
			{
				AdManager.reportAdInflow();
				this.bitmap = Bitmap.createScaledBitmap( bitmap, metrics.widthPixels, metrics.heightPixels, true );
			}
			else
			{
				AdManager.savePicName();
				finishActivity();
			}
		}
	}
}
