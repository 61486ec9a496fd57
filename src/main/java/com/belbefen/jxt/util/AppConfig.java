package com.belbefen.jxt.util;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    public static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    public static boolean uploadEnabled = true;
    public static boolean debugMode = false;
    
	public static int defaultMode = 0;
	public static int maxCount =1;
    
}
