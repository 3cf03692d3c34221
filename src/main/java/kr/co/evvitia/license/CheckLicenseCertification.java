/*
 * Obtains the device's Wi-Fi MAC address, fetches a license string for a key and that address
 * through VwCertificate, and writes it as verification.txt under a given directory.
 * startCertificationCheck loads saved state from VTLicenseConfig and starts LicenseDownloadThread
 * only when the saved state is not licensed. The thread runs registerDevice2 and then
 * saveCertificate2, reporting progress to a Handler. That order is required, because
 * saveCertificate2 reads the static macAddress that registerDevice2 sets. getCertLicense reads the
 * saved file back as bytes.
 */
package kr.co.evvitia.license;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import kr.co.evvitia.cert.VwCertificate;
import kr.co.evvitia.common.IVTUtilDefine;
import kr.co.evvitia.common.VTUtilLogger;
import kr.co.evvitia.common.VwCertificateException;

public class CheckLicenseCertification implements IVTUtilDefine{

	/**
	 * Written by registerDevice2 and read by saveCertificate2; it stays empty until registration
	 * has run.
	 */
	private static String macAddress = "";
	private static VTUtilLogger logger = new VTUtilLogger();
	
	@SuppressLint("NewApi")
	private static String getInterfaceMacAddress() {
		String strWifiMac = null;
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

			for(int i = 0; all != null && i < all.size(); i++) {
				NetworkInterface nwIf = (NetworkInterface)all.get(i);

				if(nwIf.getName().equalsIgnoreCase("wlan0")) {				
					byte[] macBytes = nwIf.getHardwareAddress();
					if(macBytes == null) {
						return "";
					}

					StringBuilder bu1 = new StringBuilder();
					for(byte bt : macBytes){
						// Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A
						// and 0xFF give "0A:FF:"; the trailing colon is then removed to give
						// "0A:FF".
						bu1.append(String.format("%02X:", bt));
					}
					if(bu1.length() > 0) {
						bu1.deleteCharAt(bu1.length()-1);
					}
					strWifiMac = bu1.toString();
					return strWifiMac;
				}
			}
		} catch(Exception e) {
			android.util.Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
		}
		return strWifiMac;
	}
	
	/**
	 * Returns the raw file text, including any trailing newline. A missing file surfaces as an
	 * IOException to the caller.
	 */
	private static String readMacFromSysFile(WifiManager wifiManager) throws IOException {
		int state = wifiManager.getWifiState();
		boolean isOpend = false;

		wifiManager.setWifiEnabled(true);
		isOpend = true;

		File fl = new File("/sys/class/net/wlan0/address");
		FileInputStream fin = new FileInputStream(fl);  
		StringBuilder builder = new StringBuilder();
		for(int ch=0; ; ) {
			ch = fin.read();
			if(ch == -1)
				break;

			builder.append((char)ch);
		}

		String ret = builder.toString();
		fin.close();

		// restore the Wi-Fi state seen before reading
		wifiManager.setWifiEnabled(isOpend && WifiManager.WIFI_STATE_ENABLED == state);

		return ret;
	}
	
	/**
	 * Error codes: -156 for a null or empty path, -103 when the file is missing, -155 for other
	 * failures.
	 */
	private static byte[] readLicenseFile(String license_path) throws VwCertificateException {
		if(license_path == null || license_path.length() == 0)
			throw new VwCertificateException(-156, "Parameter is NULL.");

		String verificationPath = "";
		FileInputStream in = null;
		try {
			// Adds a separator only when the path lacks one, so "dir" and "dir/" both resolve to
			// "dir/verification.txt".
			verificationPath = license_path + (!license_path.endsWith(File.separator) ? File.separator : "") + "verification.txt";		
			setLog(0, "CVoiceText", "getCertificate() : License Path : ", verificationPath);

			File file = new File(verificationPath);
			in = new FileInputStream(file);
			// The buffer size is taken from available() before reading, and an empty file is
			// rejected.
			byte[] buf = new byte[in.available()];

			if(buf.length == 0){ 
				throw new VwCertificateException(-104, "It has no Certificate's contents.");
			}
			in.read(buf);
			in.close();

			return buf;
		} catch (FileNotFoundException e) {
			throw new VwCertificateException(-103, "It has no Certificate's file.("+e.getMessage()+")");
		} catch (Exception e) {
			e.printStackTrace();
			throw new VwCertificateException(-155, "It occurres UNKNOWN EXCEPTION.("+e.getMessage()+")");
		}
	}
	
	/**
	 * If Wi-Fi is off, it is switched on only for the address lookup and switched off again. A
	 * SecurityException from the Wi-Fi service becomes error -105.
	 */
	private static void registerDevice2(Context context) throws VwCertificateException {
		if(context == null)
			throw new VwCertificateException(-156, "Parameter is NULL.");

		try {
			WifiManager wifiManager = (WifiManager)context.getSystemService(context.WIFI_SERVICE);
			String strWifiMacAddress = null;
			boolean bWifiEnabled = wifiManager.isWifiEnabled();

			setLog(0, "CVoiceText", "registerDevice() : WifiManager.isWifiEnabled : ", bWifiEnabled);
			if(!bWifiEnabled){
				wifiManager.setWifiEnabled(true);
				strWifiMacAddress = getAddresseMAC(wifiManager);
				wifiManager.setWifiEnabled(false);	
			}
			else
				strWifiMacAddress = getAddresseMAC(wifiManager);

			setLog(2, "CVoiceText", "strWifiMacAddress : ", strWifiMacAddress) ;

			// Kept in the static field for saveCertificate2 and also persisted through
			// VTLicenseConfig.
			macAddress = strWifiMacAddress;
			VTLicenseConfig.saveMacAddress(context, macAddress);
		} catch (SecurityException e) {
			e.printStackTrace();
			throw new VwCertificateException(-105, "[WifiService] Current process has android.permission.ACCESS_WIFI_STATE. , "
					+android.Manifest.permission.CHANGE_WIFI_STATE+"("+e.getMessage()+")");
		}
	}
	
	/**
	 * A null or empty license gives -104. The full file path is saved to preferences before the
	 * file is written.
	 */
	private static void saveCertificate2(Context context, String key, String license_path) throws VwCertificateException {
		if(context == null || key == null || license_path == null || license_path.length() == 0){
			throw new VwCertificateException(-156, "Parameter is NULL.");
		}

		try {
			String lic = VwCertificate.getLicense(key, macAddress);

			setLog(0, "CVoiceText", "saveCertificate() : Evvitia License Download : ", (lic == null ? 0 : lic.getBytes().length));
			if(lic == null || lic.length() == 0)
				throw new VwCertificateException(-104, "It has no Certificate's contents.");
			
			String verificationPath = license_path + (!license_path.endsWith(File.separator) ? File.separator : "") + "verification.txt";		
			setLog(0, "CVoiceText", "saveCertificate() : License Path : ", verificationPath);
			VTLicenseConfig.saveLicensePath(context, verificationPath);
			
			File file = new File(verificationPath);
			FileOutputStream out = new FileOutputStream(file);
			out.write(lic.getBytes());
			out.close();

			setLog(0, "CVoiceText", "saveCertificate() : License Download Success!!");
			// Marked licensed only after the write succeeds, so a failed write leaves the flag
			// false and the next startCertificationCheck downloads again.
			VTLicenseConfig.setLicensed(context, true);
		} catch (IOException e) {
			throw new VwCertificateException(-108, "[File] Current process has "
					+android.Manifest.permission.WRITE_EXTERNAL_STORAGE+".("+e.getMessage()+")");
		} catch (VwCertificateException e) {
			// Rethrows with the same code and message, so the -104 above is not turned into -155
			// by the generic catch below.
			throw new VwCertificateException(e.errorCode, e.errorMessage);
		} catch (Exception e) {
			e.printStackTrace();
			throw new VwCertificateException(-155, "It occurres UNKNOWN EXCEPTION.("+e.getMessage()+")");
		}
	}
	
	/**
	 * When the connection info reports 02:00:00:00:00:00, the interface scan is tried first, then
	 * the sysfs file. If either throws, the same placeholder is returned.
	 */
	public static String getAddresseMAC(WifiManager wifiManager) {
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String strMacAddress = null;
		if (wifiInfo.getMacAddress().equals("02:00:00:00:00:00")) {
			try {
				strMacAddress = getInterfaceMacAddress();
				// A wlan0 interface without a hardware address yields "", which is not null, so ""
				// is returned and the sysfs file is not read.
				if(strMacAddress != null)
					return strMacAddress;

				strMacAddress = readMacFromSysFile(wifiManager);
				return strMacAddress;
			} catch (IOException e) {
				android.util.Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
			} catch (Exception e) {
				android.util.Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
			}
			return "02:00:00:00:00:00";
		} else {
			return wifiInfo.getMacAddress();
		}
	}
	
	public static byte[] getCertLicense(String filePath) throws VwCertificateException{
		return readLicenseFile(filePath);
	}
	
	public static void setLog(int level, String tag, String msg) {
		logger.setLog(level, tag, msg);
	}

	public static void setLog(int level, String tag, Object... msg) {
		logger.setLog(level, tag, msg);
	}
	
	/**
	 * The download runs on its own thread, so the completion log below is written at once, before
	 * the download finishes.
	 */
	public static void startCertificationCheck(Handler handler, Context context, String key, String license_path) {

		VTLicenseConfig.loadVwConfig(context);
		if(!VTLicenseConfig.getLicensed()) { 
			setLog(0, "CVoiceText", "startCertificationCheck() : License Downloading....");
			LicenseDownloadThread st = new LicenseDownloadThread(handler, context, key, license_path);
			st.start();
		} else {
			setLog(0, "CVoiceText", "startCertificationCheck() : License already.");
		}	
		setLog(0, "CVoiceText", "startCertificationCheck() : License Check complete.");
	}
	
	@SuppressWarnings("unused")
	static class LicenseDownloadThread extends Thread {
        private Context context;
        private String key, license_path;
        private Handler handler;

        public LicenseDownloadThread(Handler handler, Context context, String key, String license_path) {
        	this.context = context;
        	this.key = key;
        	this.license_path = license_path;
        	this.handler = handler;
        }

        // message codes: 102 download start, 101 error, 103 download complete
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage(102));
            try {
	            registerDevice2(context);
	            saveCertificate2(context, key, license_path);
            } catch(VwCertificateException e) {
           		handler.sendMessage(handler.obtainMessage(101, e.errorMessage));
            } finally {
	            // Because this runs in finally, the handler receives 103 on both paths, after 101
	            // when an error occurred.
	            handler.sendMessage(handler.obtainMessage(103));
            }
        }
    }
}
