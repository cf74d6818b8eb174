/*
 * Application-wide holder for one activity name. It starts as "MainActivity" and can be read or
 * replaced through the application object.
 */
package com.galsalia.ActThink.GlobalValues;

import android.app.Application;

public class VarApplication extends Application {

	private String activityName = "MainActivity";

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String string) {
		this.activityName = string;
	}
}
