// Stand-in for Google Play's downloader library and its licence server, which can't be had here:
// the licence check always refuses, so the service posts that refusal and stops. No file is downloaded.
package com.google.android.vending.expansion.downloader;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Shows a notification that the licence was refused, cancels the retry alarm and stops itself on
 * every start. Unlike the library's service, it never checks a licence with Google Play, downloads
 * nothing and returns no binder, so clients cannot bind to it.
 */
public abstract class DownloaderService extends Service {
    static final String EXTRA_CLIENT = "downloader.client";
    public static final int NOTIFICATION_ID = 1000;

    /** The app's Google Play public key, which the licence check is made with. */
    public abstract String getPublicKey();

    /** The receiver that the retry alarm wakes. */
    public abstract String getAlarmReceiverClassName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!licenseAllowed(getPublicKey())) {
            // A refusal is final: no retry alarm stays set.
            Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName());
            ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(
                    PendingIntent.getBroadcast(this, 0, retry, 0));
            Intent client = intent == null ? null : intent.getParcelableExtra(EXTRA_CLIENT);
            if (client == null) {
                client = getPackageManager().getLaunchIntentForPackage(getPackageName());
            }
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setContentTitle("Descarga fallida")
                    .setContentText("Google Play no concedió la licencia de esta aplicación")
                    .setContentIntent(PendingIntent.getActivity(this, 0, client, 0))
                    .build();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Google Play's licence server is not reachable from here: every check is refused. */
    private boolean licenseAllowed(String publicKey) {
        return false;
    }
}
