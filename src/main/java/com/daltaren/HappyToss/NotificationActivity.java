/*
 * Declares an activity with no behaviour beyond the platform Activity.
 */
package com.daltaren.HappyToss;

import android.app.Activity;

public final class NotificationActivity extends Activity {
}
