/*
 * Wraps one SharedPreferences file to remember whether the app has been launched before.
 */
package com.example.modelsdoacaosolution.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefenceManager {

	// Shared preferences file name
	private static final String strPREF_NAME = "androidhive-welcome";

	private static final String strIS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

	SharedPreferences sharedPreferences;

	/**
	 * Created once in the constructor and reused for every write.
	 */
	SharedPreferences.Editor editor;
	Context ctx;

	// shared pref mode
	int iPRIVATE_MODE = 0;

	public PrefenceManager(Context ctx) {
		this.ctx = ctx;
		sharedPreferences = ctx.getSharedPreferences(strPREF_NAME, iPRIVATE_MODE);
		editor = sharedPreferences.edit();
	}

	public void setFirstTimeLaunch(boolean isFirstTime) {
		editor.putBoolean(strIS_FIRST_TIME_LAUNCH, isFirstTime);
		// commit writes synchronously, so the value is on disk before this method returns.
		editor.commit();
	}

	public boolean isFirstTimeLaunch() {
		// Returns true when the flag has never been stored, so a fresh install counts as a first
		// launch.
		return sharedPreferences.getBoolean(strIS_FIRST_TIME_LAUNCH, true);
	}
}
