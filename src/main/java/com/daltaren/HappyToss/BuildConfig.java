package com.daltaren.HappyToss;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
