/*
 * Sends POST requests and reads the reply either as one serialized Java object or as one line of
 * text. openPostStream opens the connection and returns null on an IOException, and both readers
 * turn that null and any read failure into a null result. Deserialization accepts only the class
 * names listed in AD_LIST_CLASSES.
 */
package com.daltaren.HappyToss;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class HttpHelper {
	/**
	 * The only class names resolveClass lets through while reading an object reply.
	 */
	private static final List<String> AD_LIST_CLASSES = Arrays.asList("java.util.ArrayList", "java.util.HashMap");

	/**
	 * Sets only a User-Agent header and the POST method, writes no request body, and returns the
	 * response stream, or null when connecting or reading the response fails.
	 */
	private static final InputStream openPostStream(String url, HashMap hashMap)
    {
        InputStream inputStream = null;
        try
        {
            URL realUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");

            inputStream = connection.getInputStream();
        }
        catch (IOException e)
        {
            Log.i("doPost", e.toString());
        }
        return inputStream;
    }
    
    /**
     * A null stream ends in the NullPointerException catch, and a rejected class raises
     * InvalidClassException, which is an IOException; both leave the result null.
     */
    public static final Object requestObject(String urlString) {
    	Object obj = null;
    	
    	try {
    		InputStream in = openPostStream(urlString,null);
    		ObjectInputStream ois = new ObjectInputStream(in) {
    			// The server sends a list of maps of strings; no other class is read.
    			@Override
    			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
    				// Any class name outside the two listed aborts the whole read before that
    				// class is loaded.
    				if (!AD_LIST_CLASSES.contains(desc.getName())) {
    					throw new InvalidClassException(desc.getName(), "not part of an ad list");
    				}
    				return super.resolveClass(desc);
    			}
    		};
            obj = ois.readObject();
            ois.close();
    	} catch (ClassNotFoundException e) {
    		Log.i("doRequest2Object", e.toString());
        } catch (IOException e) {
            Log.i("doRequest2Object", e.toString());
        } catch (NullPointerException e) {
        	Log.i("doRequest2Object", e.toString());
        }
    	
    	return obj;
    }
	
	/**
	 * Only the first line is read and trimmed, e.g. " 42" gives "42". An empty reply makes
	 * readLine return null, and the trim then throws a NullPointerException that is caught, so
	 * null is returned.
	 */
	public static final String requestText(String urlString) {
		String response = null;
        try {
        	InputStream in = openPostStream(urlString,null);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            response = reader.readLine();
            reader.close();
            response = response.trim();
        } catch (IOException e) {
        } catch (NullPointerException e) {
        }
		return response;
	}
}
