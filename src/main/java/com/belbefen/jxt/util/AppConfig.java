/*
 * Holds app-wide settings as static fields: the server address, the camera picture folder, two
 * toast flags and two message type numbers.
 */
package com.belbefen.jxt.util;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    /**
     * The school server that every call, link, image and download goes to; the setting jxt.server
     * points it at another one.
     */
    public static final String serverUrl = System.getProperty("jxt.server", "http://www.school-platform.example");

    /**
     * Built once, when the class loads, as the DCIM/Camera folder under the external storage root.
     */
    public static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    public static boolean toastWhenResumed = true;
    public static boolean toastWhenPaused = false;
    
	public static int receivedMsgType = 0;
	public static int sentMsgType = 1;
    
}
