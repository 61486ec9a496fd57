/*
 * Reads and writes string and boolean settings in the app's private "application_setting"
 * preferences through one shared instance. Each call fetches the preferences again from the stored
 * Context.
 */
package com.belbefen.jxt.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

	private static SettingsStore instance;
	
	private final String PREFS_NAME = "application_setting";
	
	private Context context;
	
	private SettingsStore(Context ctx){
		this.context = ctx;
	}
	
	public static SettingsStore getInstance(Context ctx)
    {
        // The first Context passed in is kept for the life of the process; later arguments are
        // ignored.
        if(instance == null)
            instance = new SettingsStore(ctx);
        return instance;
    }

	public void putString(String key,String value){
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes the value before returning; its success flag is not checked.
		editor.commit();
	}
	
	public void putBoolean(String key,boolean value){
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * value is the default that is returned when key has never been stored.
	 */
	public String getString(String key,String value){
    	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getString(key,value);
    }
	
	public boolean getBoolean(String key,boolean value){
    	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(key,value);
    }
	
}
