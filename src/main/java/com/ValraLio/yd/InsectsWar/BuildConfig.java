package com.ValraLio.yd.InsectsWar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
