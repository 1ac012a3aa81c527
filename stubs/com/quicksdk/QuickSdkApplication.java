package com.quicksdk;

import android.app.Application;

/**
 * Stand-in for the QuickSDK channel SDK's Application, which the game's Application extends.
 */
public class QuickSdkApplication extends Application {
}
