/*
 * Bound service that creates one ExoPlayer in onCreate and releases it in onDestroy. onBind
 * returns a ServiceBinder whose getPlayerService gives back this service, so clients read the
 * player field directly.
 */
package com.telnono.aghani.oumguil;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Owns the one ExoPlayer that the activity and the full player drive.
 */
public class PlayerService extends Service {
    public ExoPlayer player;

    public class ServiceBinder extends Binder {
        public PlayerService getPlayerService() {
            return PlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new ExoPlayer.Builder(this).build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder on each bind, but each one leads to the same service and player.
        return new ServiceBinder();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
