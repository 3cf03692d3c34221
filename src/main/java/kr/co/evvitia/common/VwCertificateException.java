package kr.co.evvitia.common;

/**
 * A licence (certificate) failure with the SDK's error code, e.g. -103 when verification.txt is
 * missing. Unchecked, because startCertificationCheck declares nothing and CVoiceText still
 * catches it.
 */
public class VwCertificateException extends RuntimeException {

	public int errorCode;
	public String errorMessage;

	public VwCertificateException(int errorCode, String errorMessage) {
		// The message also goes to super, so getMessage() returns the same text as errorMessage.
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
