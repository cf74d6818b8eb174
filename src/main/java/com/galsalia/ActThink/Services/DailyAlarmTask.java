/*
 * When run, it registers a repeating RTC_WAKEUP alarm that starts NotifyService once a day from
 * startTime, with the extra that tells the service to notify. Constructing the task schedules
 * nothing.
 */
package com.galsalia.ActThink.Services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Starts the {@link NotifyService} every day at a fixed time.
 */
public class DailyAlarmTask implements Runnable {
    private final Context context;
    private final Calendar startTime;
    private final AlarmManager alarmManager;

    public DailyAlarmTask(Context context, Calendar startTime) {
        this.context = context;
        this.alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.startTime = startTime;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, NotifyService.class);
        // This key must match the one NotifyService.onStartCommand checks; otherwise the service
        // starts but shows nothing.
        intent.putExtra(
                "com.axdev.thequotesgarden.INTENT_NOTIFY", true);
        // Request code 0 and flags 0 give the same PendingIntent on each run, so setRepeating
        // replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent =
                PendingIntent.getService(context, 0, intent, 0);

        // Daily repeat at startTime
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                startTime.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }
}
