/*
 * Reports a failure from within its constructors: prints it to stderr, starts an ErrorReportTask
 * upload when EdaUtils.isInternetReachable returns true, and logs it to Crashlytics.
 */
package com.quamelor.eda.crash;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.quamelor.eda.util.EdaUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ErrorReporter {
	Context context;

	public ErrorReporter(Context classContext,Exception currentException){
		this.context = classContext;

		// The stack trace is rendered into a string so it can serve as the upload payload.
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		currentException.printStackTrace(printWriter);
		String currentStacktrace = result.toString();

		currentException.printStackTrace();
		if (EdaUtils.isInternetReachable()) {
			new ErrorReportTask(classContext).execute(new String[]{currentStacktrace});
		}
		Crashlytics.logException(currentException);
	}

	public ErrorReporter(Context classContext,String currentStacktrace){
		System.err.println("Error:" + currentStacktrace);
		if (EdaUtils.isInternetReachable()) {
			new ErrorReportTask(classContext).execute(new String[]{currentStacktrace});
		}
		// The text is wrapped in a new Exception because Crashlytics.logException takes a
		// throwable.
		Crashlytics.logException(new Exception(currentStacktrace));
	}


}
