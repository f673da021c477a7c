package com.zenlenix.hg.game.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Id of this installation, used as the offer wall's user id. It is made once, kept in the
 * preferences and is the same on every call and every launch.
 */
public class Installation {

	private static String sID = null;

	public static synchronized String getIdentifier(Context context) {
		if (sID == null) {
			SharedPreferences settings = context.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
			sID = settings.getString("installation_id", null);
			if (sID == null) {
				sID = UUID.randomUUID().toString();
				settings.edit().putString("installation_id", sID).commit();
			}
		}
		return sID;
	}
}
