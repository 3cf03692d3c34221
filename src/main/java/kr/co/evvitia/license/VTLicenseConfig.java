/*
 * Keeps the license flag, MAC address and license path in static fields mirrored to the private
 * preferences file "vt_license_ini". Each setter updates its field and commits synchronously, and
 * loadVwConfig refreshes all three fields from the file. The state is process-wide, so getLicensed
 * reflects the file only after loadVwConfig or setLicensed has run.
 */
package kr.co.evvitia.license;

import android.content.Context;
import android.content.SharedPreferences;

public class VTLicenseConfig {

	/**
	 * These defaults apply until loadVwConfig runs.
	 */
	private static boolean licensed = false;
	private static String macAddress = "", licensePath = "";
	
	static void saveMacAddress(Context context, String macAddr) {
		SharedPreferences prf = context.getSharedPreferences("vt_license_ini", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prf.edit();

		macAddress = macAddr;
		edit.putString("macaddress", macAddress);
		edit.commit();
	}
	
	static void saveLicensePath(Context context, String licensePath) {
		SharedPreferences prf = context.getSharedPreferences("vt_license_ini", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prf.edit();

		VTLicenseConfig.licensePath = licensePath;
		edit.putString("license_path", VTLicenseConfig.licensePath);
		edit.commit();
	}
	
	public static boolean getLicensed() {
		return licensed;
	}
	
	public static void loadVwConfig(Context context) {
		SharedPreferences prf = context.getSharedPreferences("vt_license_ini", Context.MODE_PRIVATE);
		
		// The key "varification" must match the one setLicensed writes, or the flag reads as
		// false.
		licensed = prf.getBoolean("varification", false);
		macAddress = prf.getString("macaddress", "");
		licensePath = prf.getString("license_path", "");
	}
	
	public static void setLicensed(Context context, boolean isLicense) {
		SharedPreferences prf = context.getSharedPreferences("vt_license_ini", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prf.edit();
		licensed = isLicense;
		edit.putBoolean("varification", licensed);
		edit.commit();
	}

	/**
	 * Removes the colons from the stored MAC, so "0A:FF" becomes "0AFF"; an empty address gives
	 * "".
	 */
	public String getDeviceInfo() {
		String tempMac = "";
		String [] tempArray = macAddress.split(":");

		for(int i = 0; i < tempArray.length; i++) {
			tempMac += tempArray[i];
		}
		
		return tempMac;
	}
}
