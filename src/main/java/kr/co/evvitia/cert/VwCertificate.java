package kr.co.evvitia.cert;

/**
 * Stand-in for the licence server, which cannot be had here. It always refuses: it never returns
 * licence content, so CheckLicenseCertification reports "no Certificate's contents" (-104) and the
 * licensed flag stays false.
 */
public class VwCertificate {

	/**
	 * Asks the licence server for the licence bound to key and the device's MAC address. Returns
	 * null: the stand-in issues no licence.
	 */
	public static String getLicense(String key, String macAddress) {
		// Neither key nor macAddress is read, and every call returns null.
		return null;
	}
}
