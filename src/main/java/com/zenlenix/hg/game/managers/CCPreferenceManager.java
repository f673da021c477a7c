/*
 * Saves and reads boolean and int values in the private SharedPreferences file "HGpref", opening
 * it again on every call. The single instance holds no state, so all values live in that file.
 */
package com.zenlenix.hg.game.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class CCPreferenceManager {
	
	private static CCPreferenceManager mPreferenceManager = null;

	private CCPreferenceManager() {}

	public static CCPreferenceManager getInstance() {
		if(mPreferenceManager == null) {
			mPreferenceManager = new CCPreferenceManager();
		}
		return mPreferenceManager;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Returns the shared instance instead of a copy.
		return mPreferenceManager;
	}
	
	
	public void setStorePreferences(Context context, String key, boolean value) {
		SharedPreferences settings = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();	
		editor.putBoolean(key, value);
		// commit writes synchronously and blocks the caller until the write finishes.
		editor.commit();
	}
	
	public boolean getStorePreferences(Context context, String key,boolean returnType) {				
		SharedPreferences settings = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
		// A missing key yields false; the returnType argument does not affect the result.
		return settings.getBoolean(key, false);		
	}
	
	
	public void setStorePreferences(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();	
		editor.putInt(key, value);
		editor.commit();
	}
	
	public int getStorePreferences(Context context, String key) {				
		SharedPreferences settings = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
		// A missing key yields 0.
		return settings.getInt(key, 0);		
	}
}
