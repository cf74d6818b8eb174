/*
 * Robolectric tests for NotifyService. The public start helper is also used by MainActivityTest.
 * With the notify flag set, the service posts notification 1243 for a random law, vibrates for 600
 * ms and stops itself. The notification's tap opens that law's detail screen above MainActivity.
 * Without the flag, nothing is posted.
 */
package com.galsalia.ActThink.Services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.galsalia.ActThink.Activities.DetailAcitvity;
import com.galsalia.ActThink.Activities.MainActivity;
import com.galsalia.ActThink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Starts NotifyService as Android does for the given intent. */
    public static NotifyService start(Intent intent) {
        // create() then startCommand(0, 1) calls onCreate and then onStartCommand with flags 0 and
        // start id 1.
        return Robolectric.buildService(NotifyService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void postsARandomLawThatOpensItsDetail() {
        NotifyService service = start(new Intent(context, NotifyService.class)
                .putExtra("com.axdev.thequotesgarden.INTENT_NOTIFY", true));

        Notification notification = shadowOf(notificationManager).getNotification(1243);
        // The notification's body text is the law's title.
        String title = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The declared parent lies under the detail screen.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent detail = stack[1];
        assertEquals(DetailAcitvity.class.getName(), detail.getComponent().getClassName());
        // The law is picked at random, so the test reads its 1-based number back and uses number −
        // 1 to check that the title and description agree with the arrays.
        int position = detail.getIntExtra("position", 0);
        assertEquals(title, detail.getStringExtra("ItemTitle"));
        assertEquals(context.getResources().getStringArray(R.array.law_title)[position - 1], title);
        assertEquals(context.getResources().getStringArray(R.array.law_description)[position - 1],
                detail.getStringExtra("Description"));
        assertEquals(600, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The service must stop itself once it has posted.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aStartWithoutTheExtraPostsNothing() {
        // A start without the notify extra must post nothing.
        start(new Intent(context, NotifyService.class));
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
