package com.telvero.buding.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MyApplication when the app goes to the background and stopped when it comes back, so
 * the process holds a running service while a room may still be live. It does no work itself.
 */
public class AssistService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
