/*
 * Background thread that downloads the self-ad image and reports the outcome to AdManager:
 * markAdReady after a complete write, or savePicName on any exception. With no adCachePath, the
 * file goes to app-private storage through openFileOutput; otherwise it goes to the given path.
 */
package com.daltaren.HappyToss;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

final class FileDownloadThread extends Thread
{
	private final String url;
	private final String filePath;

	FileDownloadThread( String url, String path )
	{
		super();
		this.url = url;
		this.filePath = path;
	}

	@Override
	public final void run()
	{
		try
		{
			final URL actionUrl = new URL( this.url );
			File file = new File( this.filePath );
			FileOutputStream fos = null;

			// openFileOutput takes a plain file name, so in this branch filePath must hold no
			// separators; this matches SelfAdView reading from getFilesDir() plus adImageFileName.
			if( AdManager.adCachePath == null )
			{
				fos = AdManager.activity.openFileOutput( this.filePath, Context.MODE_PRIVATE );
			}
			else
			{
				fos = new FileOutputStream( file );
			}

			actionUrl.openConnection();
			InputStream is = actionUrl.openStream();

			final int BUFFER_SIZE = 30 * 1024;
			byte[] buffer = new byte[ BUFFER_SIZE ];
			while( true )
			{
				int readLength = is.read( buffer );
				if( readLength == -1 )
				{
					break;
				}

				byte[] bytes = new byte[ readLength ];
				System.arraycopy( buffer, 0, bytes, 0, readLength );
				if( readLength < BUFFER_SIZE )
				{
					fos.write( bytes );
				}
				else
				{
					fos.write( buffer );
				}
			}

			is.close();
			fos.flush();
			fos.close();

			AdManager.markAdReady();
		}
		catch( Exception e )
		{
			e.printStackTrace();
			AdManager.savePicName();
		}
	}
}
