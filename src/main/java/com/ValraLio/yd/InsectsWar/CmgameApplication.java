/*
 * Loads the megjb native library when the application object is created.
 */
package com.ValraLio.yd.InsectsWar;

import android.app.Application;

public class CmgameApplication extends Application {

    public void onCreate()
    {
        System.loadLibrary("megjb"); 
    }

}
