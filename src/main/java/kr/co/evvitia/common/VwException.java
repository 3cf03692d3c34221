package kr.co.evvitia.common;

/**
 * Wraps a failure raised by an engine call, so CVoiceText's callers catch one type.
 */
public class VwException extends Exception {

	public VwException(Throwable cause) {
		// getMessage() becomes the cause's toString(), or null when the cause is null.
		super(cause);
	}
}
