package com.daltaren.HappyToss;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public final class HttpHelper {

	private static final InputStream openPostStream(String url, HashMap hashMap)
    {
        InputStream inputStream = null;
        try
        {
            HttpURLConnection connection = null;
            URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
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
    
    public static final Object requestObject(String urlString) {
    	Object obj = null;
    	
    	try {
    		InputStream in = openPostStream(urlString,null);
    		ObjectInputStream ois = new ObjectInputStream(in);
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
