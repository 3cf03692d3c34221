package kr.co.evvitia.common;

import android.util.Log;

/**
 * Writes SDK log lines to the Android log. Type 2 marks a failure and goes out as an error; any
 * other type goes out as a debug line.
 */
public class VTUtilLogger {

	public void setLog(int type, String tag, String message) {
		// String.valueOf turns a null message into "null", because Log does not accept a null
		// message.
		if(type == 2)
			Log.e(tag, String.valueOf(message));
		else
			Log.d(tag, String.valueOf(message));
	}

	/**
	 * The parts are joined with no separator, e.g. ("speakerID : ", 5) gives "speakerID : 5".
	 */
	public void setLog(int type, String tag, Object... message) {
		StringBuilder builder = new StringBuilder();
		// A null array logs an empty line, and a null part appends "null".
		if(message != null) {
			for(Object part : message)
				builder.append(part);
		}
		setLog(type, tag, builder.toString());
	}
}
