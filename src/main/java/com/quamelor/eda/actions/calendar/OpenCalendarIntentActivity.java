package com.quamelor.eda.actions.calendar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelor.eda.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Started by the CLNDR action of a push: opens the calendar app's insert screen from the extras
 * title, description, startDate, startTime, endDate, endTime ("dd-MM-yyyy", "HH:mm"), location
 * and participant. The service appends the tab number to the title; it is not part of the event.
 */
public class OpenCalendarIntentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_calendar);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        title = title.substring(0, title.length() - 1);

        Intent insert = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
        insert.putExtra(CalendarContract.Events.TITLE, title);
        insert.putExtra(CalendarContract.Events.DESCRIPTION, intent.getStringExtra("description"));
        insert.putExtra(CalendarContract.Events.EVENT_LOCATION, intent.getStringExtra("location"));
        insert.putExtra(Intent.EXTRA_EMAIL, intent.getStringExtra("participant"));
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try {
            insert.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    format.parse(intent.getStringExtra("startDate") + " " + intent.getStringExtra("startTime")).getTime());
            insert.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                    format.parse(intent.getStringExtra("endDate") + " " + intent.getStringExtra("endTime")).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            startActivity(insert);
            finish();
        } catch (ActivityNotFoundException e) {
            ((TextView) findViewById(R.id.calendarStatus)).setText(R.string.calendar_no_app);
        }
    }
}
