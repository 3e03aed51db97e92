/*
 * Holds one SharedPreferences file, "TEMobile_SDK_config", bound at construction only if the
 * service is running, or later through setSharPrefr.
 */
package com.huawei.common;

import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

import com.huawei.service.eSpaceService;

public final class ConfigSDK {

	private static ConfigSDK ins;

	private SharedPreferences sharPrefr;
	
	public static synchronized ConfigSDK getIns() {
		if (ins == null) {
			ins = new ConfigSDK();
		}
		return ins;
	}

	public ConfigSDK() {
		if (eSpaceService.getService() != null) {
			sharPrefr = eSpaceService.getService().getSharedPreferences("TEMobile_SDK_config", PreferenceActivity.MODE_PRIVATE);

		}
	}

	public void setSharPrefr(SharedPreferences sharPrefr) {
		this.sharPrefr = sharPrefr;
	}

	/**
	 * Wipes the file if one is bound and drops the singleton, so the next getIns builds a new
	 * instance and reopens the file.
	 */
	public void clear() {
		if(sharPrefr != null){
			sharPrefr.edit().clear().commit();
		}
		
		ins = null;
	}
}
