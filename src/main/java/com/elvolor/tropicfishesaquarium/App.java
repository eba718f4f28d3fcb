/*
 * Keeps the app's wallpaper settings in static fields, loaded from the default SharedPreferences,
 * so any component can read them without a Context. The preferences object is created lazily by
 * the first method that gets a Context, and later calls reuse it. getCommonOptions reloads every
 * setting but skips the work if it ran less than five seconds ago. incrementBkg moves the
 * background index for whichever kind is active, sea or tank, through 0 to 4, and saves it.
 */
package com.elvolor.tropicfishesaquarium;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class App extends Application {
	public static boolean prfDoubleTap=true;
	public static boolean onStartRunInThisApp=false;
	public static boolean wasWriteCount=false;
	/**
	 * Created lazily by the methods that take a Context; writeSeaBkgUsage and getListPrefToInt use
	 * it as it stands.
	 */
	public static SharedPreferences sharedPref=null;
    /**
     * Starts at 0, so the first getCommonOptions call, from onCreate, is never skipped.
     */
    public static long lastPrefsLoad=0;
    public static int prfCount=0;
	public static boolean prfWaterShader=false;
	public static  boolean prfSand=true;
	public static int prfBkgSea=0;
	public static int prfBkgTank=0;
	public static boolean prfUseSeaBkg=true;

	@Override
	public void onCreate() {
		super.onCreate();
		// Loads the settings at process start, so the static fields hold stored values before any
		// other component reads them.
		getCommonOptions(getApplicationContext());
	}
	//---------------------------------------------------------------------
	public static boolean checkIsOptIn (Context c, String advName) {
    	if (sharedPref==null) sharedPref= PreferenceManager.getDefaultSharedPreferences(c);
        // A key that was never written reads as false.
        return sharedPref.getBoolean(advName, false);
    }
    
    public static void writeOptIn (Context c, String advName) {
    	if (sharedPref==null) sharedPref= PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(advName, true);
        editor.commit();
    }
    //--------------------------------------------
    static final long MIN_BEFORE_LOAD_INTERVAL=5*1000;
	public static void getCommonOptions(Context c) {
		// If called at t and again at t+3000 ms, the second call returns at once and the cached
		// fields are kept.
		if (System.currentTimeMillis()- lastPrefsLoad<MIN_BEFORE_LOAD_INTERVAL) return;
		if (sharedPref==null) sharedPref= PreferenceManager.getDefaultSharedPreferences(c);		
		lastPrefsLoad= System.currentTimeMillis(); 		
    	//
		prfDoubleTap = sharedPref.getBoolean("prfDoubleTap", true);
		prfWaterShader = sharedPref.getBoolean("prfWaterShader", false);
		// Falls back to 13 when the key has never been stored.
		prfCount=sharedPref.getInt("prfCount", 13);
		prfSand=sharedPref.getBoolean("prfSand", true);

        // List preferences are stored as strings, so they go through the parsing helper.
        prfBkgSea=getListPrefToInt("prfBkgSea", 0);
        prfBkgTank=getListPrefToInt("prfBkgTank", 0);
		
        prfUseSeaBkg=sharedPref.getBoolean("prfUseSeaBkg", true);
	}
    /**
     * Writes the use of the current background
     * @param useSeabkg - Use sea (otherwise tank) background;
     */
    public static void writeSeaBkgUsage(boolean useSeabkg) {
    	// Does nothing until a method taking a Context has created sharedPref.
    	if (sharedPref==null) return;   
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("prfUseSeaBkg", useSeabkg);
        editor.commit();
    }
    private static int getListPrefToInt(String key, int defValue) {
        // A stored "3" parses to 3. A missing key gives defValue, and non-numeric text such as
        // "abc" is caught and also gives defValue.
        String stringValue = sharedPref.getString(key, Integer.toString(defValue));
        int ret = defValue; 
        try {
        	ret = Integer.parseInt(stringValue);
        } catch (NumberFormatException nfe) {}

        return ret;
    }
    public static void incrementBkg (Context c) {
    	if (sharedPref==null) sharedPref= PreferenceManager.getDefaultSharedPreferences(c);
    	SharedPreferences.Editor editor = sharedPref.edit();
        // load
        prfBkgSea=getListPrefToInt("prfBkgSea", 0);
        prfBkgTank=getListPrefToInt("prfBkgTank", 0);
        prfUseSeaBkg=sharedPref.getBoolean("prfUseSeaBkg", true);

        //increment
        if (prfUseSeaBkg) {
        	prfBkgSea++;
        	// Wraps after the last index: 4 becomes 5 and then 0, so the values cycle 0 to 4.
        	if (prfBkgSea>4) prfBkgSea=0;
            // Saved as a string to match the format that getListPrefToInt reads.
            editor.putString("prfBkgSea", Integer.toString(prfBkgSea));
        } else {
        	prfBkgTank++;
        	if (prfBkgTank>4) prfBkgTank=0;
            editor.putString("prfBkgTank", Integer.toString(prfBkgTank));
        }
        editor.commit();
    }
}
