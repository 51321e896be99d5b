/*
 * Handles push broadcasts by parsing the JSON in the com.parse.Data extra. It records the current
 * time as last_notify_time in the push_notification preferences, then logs the url field along
 * with the previously stored time.
 */
package com.daltaren.HappyToss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            // Malformed JSON goes to the catch below, which leaves the stored timestamp unchanged.
            JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
            // optString yields "" when the payload has no url field.
            String url = json.optString("url");

            final SharedPreferences prefs =
                    context.getSharedPreferences("push_notification", Context.MODE_PRIVATE);
            // A value of 0 means no earlier push was recorded.
            final long lastTime =
                    prefs.getLong("last_notify_time", 0);
            final long newTime = System.currentTimeMillis();
            final SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putLong("last_notify_time", newTime);
                editor.commit();
            }

            Log.i("PushContent", url);
            Log.i("PushContent", "last time = " + lastTime);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
