package com.galsalia.ActThink.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.galsalia.ActThink.Activities.DetailAcitvity;
import com.galsalia.ActThink.R;

import java.util.Random;

/**
 * Sends a {@link android.app.Notification} to the NotificationManager
 * in order to show a random law title to the user.
 */
public class NotifyService extends Service {

    String[] descriptions;
    String[] titles;

    private final IBinder binder = new LocalBinder();

    /**
     * Picks a random law from the string resources and, if notifications are enabled,
     * sends a notification with its title to the NotificationManager.
     * Stops itself when its job is done.
     */
    private void showRandomNotification() {
        titles = getResources ().getStringArray (R.array.law_title);
descriptions = getResources ().getStringArray(R.array.law_description);
        Random random = new Random();
        // The index ranges over 0 to length-1 and also indexes descriptions, so law_description
        // needs at least as many entries as law_title. An empty title array makes nextInt throw.
        int position = random.nextInt(titles.length);

        SharedPreferences sharedPreferences
                = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.edit().commit();
        // Notifications are on unless "prefNotif" was explicitly saved as false.
        if (sharedPreferences.getBoolean("prefNotif", true)) {
            String contentTitle = getResources ().getString(R.string.Title_Notif);
            String contentText = titles[position];
            /*
              Creates a {@link android.app.Notification} through the {@link NotificationCompat}
              class.
            */
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_t_quote_)
                            .setContentTitle(contentTitle)
                            .setContentText(contentText)
                            .setColor(getResources().getColor(R.color.blue))
                            .setAutoCancel(true);
            /*
              Creates an Intent for a specific {@link android.app.Activity} and
              add it to a new {@link TaskStackBuilder}.
            */
            Intent intent = new Intent(getApplicationContext(), DetailAcitvity.class);
            intent.putExtra("Description", descriptions[position]       );
            // The index is shifted to 1-based for display, so index 0 shows as "N°| 1".
            intent.putExtra("position", position+1);
            intent.putExtra("ItemTitle", titles[position]);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

            // Adds the declared parent activities, so Back from the detail screen leads into the
            // app rather than out of it.
            stackBuilder.addParentStack(DetailAcitvity.class);
            stackBuilder.addNextIntent(intent);
            /*
              Pending Intent containing the TasckStack that will be started
              when user taps the notification.
            */
            PendingIntent pendingIntent =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntent);
            NotificationManager notificationManager
                    = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The id is fixed, so each new notification replaces any previous one that is still
            // showing.
            notificationManager.notify(1243, builder.build());
            Vibrator vibrate = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
            vibrate.vibrate(600);

        }
        // Runs whether or not a notification was sent, so the service never lingers.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        Log.i("NotifyService", "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // Only starts that carry this extra show a notification. The key must match the one
        // DailyAlarmTask puts in.
        if (intent.getBooleanExtra(
                "com.axdev.thequotesgarden.INTENT_NOTIFY", false)) {
            showRandomNotification();
        }
        // If the process is killed, the service is not recreated; the next alarm starts it again.
        return START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {

    }
}
