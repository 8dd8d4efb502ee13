/*
 * Plays one looping MediaPlayer for the background track: the first start command creates it, and
 * onDestroy releases it and clears the field.
 */
package com.symero.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import games.money.free.rewards.lucky.dice.R

/**
 * Plays the background music in a loop while it runs; ForegroundTracker and the settings' music
 * switch start and stop it.
 */
class BGMService : Service() {

    private var player: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated start commands keep the existing player; if MediaPlayer.create returned null,
        // the next start command tries again.
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.audio_bgm)?.apply {
                isLooping = true
                start()
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
