/*
 * Declares an abstract Application subclass that adds no members of its own.
 */
package com.daltaren.HappyToss;

import android.app.Application;

public abstract class GameApplication extends Application {
}
