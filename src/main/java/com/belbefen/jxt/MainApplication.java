/*
 * Sets up the whole process when Android creates the application: starts the Frontia service,
 * opens the settings store, restores the signed-in user from saved text and configures the shared
 * image loader. The order in onCreate matters: preferenceHelper must exist before
 * restoreUserContext and applyImageNoWifi read it, and loadRegistrationState must run before
 * restoreUserContext so that a failed parse can clear the registered flag. Static fields hold
 * state for the whole process, such as caches, image display options and the instance itself, and
 * adapters read them directly. saveRegistrationState writes credentials and user JSON back so the
 * next start can rebuild the same UserContext.
 */
package com.belbefen.jxt;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.Attachment;
import com.belbefen.jxt.entity.AuthResponse;
import com.belbefen.jxt.entity.User;
import com.belbefen.jxt.entity.UserContext;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.SettingsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainApplication extends Application {
	public static final Map<String,Attachment> attachmentCache = new HashMap<String,Attachment>();
	public static Map<String,String> periodNames;
	public static MainApplication instance = null;
	public static SlidingActivity currentActivity = null;
	public static SettingsStore preferenceHelper;
	public static String logTag = "jxtandroid";
	public static DisplayImageOptions avatarOptions;
	public static DisplayImageOptions pictureOptions;
	public static Map<String, User> userCache = new HashMap<String, User>();   
	public static int cacheTimeout = 15*60;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static float screenDensity = 0;
	
	private boolean registered = false;
	private static UserContext userContext;
	public List<User> userList;
	
    private boolean autoLogin = true;
    
    /**
     * Null or empty input returns null, and the image loader then treats it as an empty URI. Any
     * other input is joined to AppConfig.serverUrl with one slash, so "a/b.png" becomes serverUrl
     * + "/a/b.png". A url that already starts with "/" ends up with two slashes.
     */
    public static String buildAbsoluteUrl(String url) {
        if (null == url || url.length() == 0) {
            return null;
        }
        return AppConfig.serverUrl + "/" + url;
    }
    
	/**
	 * Names the database after the signed-in user's id, so id 42 gives "42.db". It needs
	 * restoreUserContext to have parsed a user entity; otherwise getUserEntity() yields nothing to
	 * call getId on.
	 */
	public static String getDatabaseName(){
		return userContext.getUserEntity().getId()+".db";
	}
	
	/**
	 * Reads the flag from the private "application_setting" preferences and defaults to false when
	 * nothing is stored.
	 */
	private void loadRegistrationState() {
		SharedPreferences share = getSharedPreferences("application_setting", MODE_PRIVATE);
		registered = share.getBoolean("auth_is_registered", false);
	}
	/**
	 * Rebuilds the UserContext from stored strings, each defaulting to empty. The device-id
	 * fallback getDeviceIdentifier() is always evaluated, because it is passed as an argument, and
	 * is used only when "auth_access_token" is absent.
	 */
	private void restoreUserContext() {
		userContext = new UserContext();
		userContext.setUsername(preferenceHelper.getString("auth_username", ""));
		userContext.setPassword(preferenceHelper.getString("auth_password", ""));
		userContext.setUserJson(preferenceHelper.getString("auth_userjson", ""));
		userContext.setDeviceId(preferenceHelper.getString("auth_access_token", getDeviceIdentifier()));
		// Empty JSON means no user was saved, so the user entity stays unset and registered keeps
		// its stored value.
		if(!"".equals(userContext.getUserJson())) {
			Gson gson = new JxtApiClient().getGson();
			AuthResponse authResponse;
			try {
				authResponse = gson.fromJson(userContext.getUserJson(), AuthResponse.class);
				userContext.setUserEntity(authResponse.getUser());
			} catch (Exception e) {
				// fall back to a default parser instance; text that neither reads asks for sign-in again
				try {
					authResponse = new Gson().fromJson(userContext.getUserJson(), AuthResponse.class);
					userContext.setUserEntity(authResponse.getUser());
				} catch (Exception e2) {
					registered = false;
				}
			}
		}
	}
	
	/**
	 * Prefers the telephony device id and falls back to Settings.Secure.ANDROID_ID when the
	 * telephony id is null.
	 */
	private String getDeviceIdentifier() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();
		if (device_id == null) {
			device_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return device_id;
	}
	
	/**
	 * Thread priority is NORM_PRIORITY - 2, which is 3. Only one decoded size of each image is
	 * kept in memory. Disk files are named by MD5 within a 52428800-byte (50 MiB) cache, and LIFO
	 * order loads the most recent requests first.
	 */
	public void initImageLoader(Context context){
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(52428800)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
		// The default face covers loading, empty-URI and failed cases. resetViewBeforeLoading
		// clears a recycled row's old avatar before the new one arrives.
		avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.face_auto_default).showImageForEmptyUri(R.drawable.face_auto_default).showImageOnFail(R.drawable.face_auto_default)
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		// Pictures have no placeholder drawables, so a view shows nothing until its image is
		// loaded.
		pictureOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		applyImageNoWifi(context);
	}

	/** With images without Wi-Fi switched off, no picture is downloaded off Wi-Fi; cached ones still show. */
	public static void applyImageNoWifi(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Downloads are blocked only when the preference is false and there is no active network
		// or it is not Wi-Fi. With the default of true, downloads are never blocked. The setting
		// holds until this method runs again.
		ImageLoader.getInstance().denyNetworkDownloads(!preferenceHelper.getBoolean("is_receive_image_nowifi", true)
				&& (network == null || network.getType() != ConnectivityManager.TYPE_WIFI));
	}
	@Override
	public void onCreate() {
		super.onCreate();
		FrontiaApplication.initFrontiaApplication(this);
		preferenceHelper = SettingsStore.getInstance(this);
		instance = this;
		logTag = getString(R.string.log_tag);
		loadRegistrationState();
		restoreUserContext();
		initImageLoader(getApplicationContext());
	}

	/**
	 * The flag is always stored. Username, password and user JSON are written only when
	 * registering, so passing false leaves earlier credentials in the store.
	 */
	public void saveRegistrationState(boolean registered) {
		this.registered = registered;
		preferenceHelper.putBoolean("auth_is_registered", registered);
		if(registered) {
			preferenceHelper.putString("auth_username", userContext.getUsername());
			preferenceHelper.putString("auth_password", userContext.getPassword());
			preferenceHelper.putString("auth_userjson", userContext.getUserJson());
		}
	}

	public boolean isRegistered() {
		return registered;
	}
	
	public UserContext getUserContext() {
		return userContext;
	}
	
	/**
	 * Checks whether the restored user's utype is 5. isParent and isStudent do the same with 6 and
	 * 7. All three go through the static instance and need a parsed user entity.
	 */
	public boolean isTeacher() {
		return 5 == instance.getUserContext().getUserEntity().getUtype();
	}
	public boolean isParent() {
		return 6 == instance.getUserContext().getUserEntity().getUtype();
	}
	public boolean isStudent() {
		return 7 == instance.getUserContext().getUserEntity().getUtype();
	}
}
