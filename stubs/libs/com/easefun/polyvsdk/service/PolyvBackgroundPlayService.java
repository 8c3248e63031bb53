// Stand-in for the background-play service of the Polyv player's demo sources
// (com.easefun.polyvsdk.service.PolyvBackgroundPlayService); not served. Bound by a player screen, it shows a
// notification while the video goes on behind another screen; a tap on it brings the player screen back.
package com.easefun.polyvsdk.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class PolyvBackgroundPlayService extends Service {
    private static final String EXTRA_ACTIVITY = "activity";
    private static final String CHANNEL_ID = "background_play";
    private static final int NOTIFICATION_ID = 1;

    /** Binds the service; the connection receives a PlayBinder for the screen given as context. */
    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, PolyvBackgroundPlayService.class);
        intent.putExtra(EXTRA_ACTIVITY, context.getClass().getName());
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder(intent.getStringExtra(EXTRA_ACTIVITY));
    }

    public class PlayBinder extends Binder {
        private final String activityClassName;

        PlayBinder(String activityClassName) {
            this.activityClassName = activityClassName;
        }

        public void start(String title, String content, int iconRes) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
            }
            Intent open = new Intent().setClassName(PolyvBackgroundPlayService.this, activityClassName);
            open.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(PolyvBackgroundPlayService.this, CHANNEL_ID)
                    .setSmallIcon(iconRes)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(PendingIntent.getActivity(PolyvBackgroundPlayService.this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        }

        public void stop() {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }
}
