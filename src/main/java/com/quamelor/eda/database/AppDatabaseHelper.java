/*
 * Creates the local SQLite schema of six tables and rebuilds it on upgrade, keeping table and
 * column names in public string fields. SQLiteOpenHelper calls onCreate for a new database file
 * and onUpgrade when the stored version is below databaseVersion. onUpgrade drops every table and
 * reruns onCreate, so stored rows are lost. rawQueryWithResult runs any SQL text and pairs the
 * result cursor with a status cursor. Schema failures go to ErrorReporter and are not rethrown.
 */
package com.quamelor.eda.database;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quamelor.eda.crash.ErrorReporter;

import java.util.ArrayList;

/*
 * Database helper class to create database tables and other schema related functionality
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes the next database open run onUpgrade, which empties all six tables.
	 */
	static int databaseVersion = 15;
	private static String databaseName="eda.db";
	/**
	 * Held only so the schema methods can pass it to ErrorReporter.
	 */
	Context context;

	/* Database table names and column names are stored in string variable below*/
	public String chatHistoryTable = "chat_history";
	public String notesTable = "notes";
	public String audioTable = "audio";
	public String locationTable = "location";
	public String notificationTable = "notification";
	public String profileTable = "profile";
	
	public String idColumn = "_id";
	public String msgIdColumn = "msg_id";
	public String msgContentColumn = "msg_content";
	public String chatDateColumn = "date";
	public String chatTimeColumn = "time";
	public String threadRefIdColumn = "thread_ref_id";
	public String parentIdColumn = "parent_id";
	public String agentIdColumn = "agent_id";
	public String directionColumn = "direction";
	
	public String titleColumn = "title";
	public String notesColumn = "notes";
	/**
	 * Several tables reuse the names date, time and address, so distinct fields here hold equal
	 * strings.
	 */
	public String notesDateColumn = "date";
	public String notesTimeColumn = "time";
	
	public String audioTimeColumn = "time";
	public String audioTypeColumn = "type";
	public String audioFileSizeColumn = "file_size";
	
	public String latitudeColumn = "latitude";
	public String longitudeColumn = "longitude";
	public String locationAddressColumn = "address";
	public String locationDateColumn = "date";
	public String locationTimeColumn = "time";
	
	public String notificationDateColumn = "date";
	
	public String firstNameColumn = "first_name";
	public String lastNameColumn = "last_name";
	public String profileAddressColumn = "address";
	public String homeNumberColumn = "home_number";
	public String mobileNumberColumn = "mobile_number";
	public String officeNumberColumn = "office_number";
	public String extColumn = "ext";
	public String officeAddressColumn = "office_address";
	public String emailColumn = "email";
	public String birthdayColumn = "birthday";
	public String anniversaryColumn = "anniversary";
	public String vehMakeColumn = "veh_make";
	public String vehModelColumn = "veh_model";
	public String vehYearColumn = "veh_year";
	public String medicationsColumn = "medications";
	public String allergiesColumn = "allergies";
	public String countryColumn = "country";
	

	public AppDatabaseHelper(Context context) {

		super(context,databaseName, null, databaseVersion);

		this.context = context;

	}

	/**
	 * Always returns two entries. Slot 0 is the query cursor, moved to its first row, but only
	 * when it has rows; otherwise it is null. Slot 1 is a one-column cursor whose single row reads
	 * "Success" or the exception message. A non-empty result cursor is left open for the caller to
	 * close. For example, a SELECT matching nothing gives [null, cursor with "Success"].
	 */
	public ArrayList<Cursor> rawQueryWithResult(String queryString) {
	    SQLiteDatabase db = getWritableDatabase();
	    String[] columns = new String[] { "mesage" };
	    ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
	    MatrixCursor Cursor2= new MatrixCursor(columns);
	    // Both slots start as null so the set calls below have valid indices.
	    alc.add(null);
	    alc.add(null);
	    Cursor resultCursor = null;
	    try {
            // No selection arguments are bound, so any values must already be in the query text.
            resultCursor = db.rawQuery(queryString, null);
	        Cursor2.addRow(new Object[] { "Success" });
	        alc.set(1, Cursor2);
	        if (null != resultCursor && resultCursor.getCount() > 0) {
	            alc.set(0, resultCursor);
	            resultCursor.moveToFirst();
	           
	        } else if (null != resultCursor) {
	            resultCursor.close();
	        }
	        
	        return alc;
	    } catch (SQLException sqlEx) {
	    	Log.d("printing exception", ""+sqlEx.getMessage());
	        alc.set(1, Cursor2);
	        Cursor2.addRow(new Object[] { ""+sqlEx.getMessage() });
	        alc.set(1, Cursor2);
	        return alc;
	    } catch (Exception ex) {
	    	Log.d("printing exception", ""+ex.getMessage());
	        
	        Cursor2.addRow(new Object[] { ""+ex.getMessage() });
	        alc.set(1, Cursor2);
	        return alc;
	       
	    }
	}	

	@Override
	public void onCreate(SQLiteDatabase db) {

		// All six statements share one try, so a failure skips the tables after it and reports the
		// error instead of failing the open.
		try {
			// Every table has an autoincrement integer _id key; dates and times are stored as
			// text.
			db.execSQL("create table "+chatHistoryTable+"("+idColumn+" integer primary key autoincrement,"
					+ ""+msgIdColumn+" integer,"+msgContentColumn+" text,"+chatDateColumn+" text,"
							+ ""+chatTimeColumn+" text,"+threadRefIdColumn+" integer,"+parentIdColumn+" integer,"
									+ ""+agentIdColumn+" integer,"+directionColumn+" text)");
			
			db.execSQL("create table "+notesTable+"("+idColumn+" integer primary key autoincrement,"
					+ ""+titleColumn+" text,"+notesColumn+" text,"+notesDateColumn+" text,"
							+ ""+notesTimeColumn+" text)");
			
			db.execSQL("create table "+audioTable+"("+idColumn+" integer primary key autoincrement,"
					+ ""+audioTimeColumn+" text,"+audioTypeColumn+" text,"+audioFileSizeColumn+" text)");
			
			// Latitude and longitude are the only real columns in the schema.
			db.execSQL("create table "+locationTable+"("+idColumn+" integer primary key autoincrement,"
					+ ""+latitudeColumn+" real,"+longitudeColumn+" real,"+locationAddressColumn+" text,"
							+ ""+locationDateColumn+" text,"+locationTimeColumn+" text)");
			
			db.execSQL("create table "+notificationTable+"("+idColumn+" integer primary key autoincrement,"
					+ ""+notificationDateColumn+" text)");
			
			db.execSQL("create table "+profileTable+"("+idColumn+" integer primary key autoincrement,"
					+ ""+firstNameColumn+" text,"+lastNameColumn+" text,"+profileAddressColumn+" text,"
					+ ""+homeNumberColumn+" text,"+mobileNumberColumn+" text,"+officeNumberColumn+" text,"
					+ ""+extColumn+" text,"+officeAddressColumn+" text,"+emailColumn+" text,"
					+ ""+birthdayColumn+" text,"
					+ ""+anniversaryColumn+" text,"+vehMakeColumn+" text,"+vehModelColumn+" text,"
					+ ""+vehYearColumn+" text,"+medicationsColumn+" text,"+allergiesColumn+" text,"
					+ ""+countryColumn+" text)");
		} catch (Exception e) {
			new ErrorReporter(context, e);
		}

	}	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are not read, so every upgrade does the same full rebuild; "if
		// exists" lets each drop succeed when a table is absent.
		try {
			db.execSQL("drop table if exists " +chatHistoryTable);
			db.execSQL("drop table if exists " +notesTable);
			db.execSQL("drop table if exists " +audioTable);
			db.execSQL("drop table if exists " +locationTable);
			db.execSQL("drop table if exists " +notificationTable);
			db.execSQL("drop table if exists " +profileTable);
			onCreate(db);
		} catch (Exception e) {
			new ErrorReporter(context, e);
		}
		
	}

}
