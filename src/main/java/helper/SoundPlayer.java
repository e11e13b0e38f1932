/*
 * Keeps a single static MediaPlayer for the whole app. Calling release() before starting a new
 * sound stops the previous one.
 */
package helper;

import android.media.MediaPlayer;

/**
 * The game's sound player. player holds the sound that plays now, so a new sound can stop the
 * last one.
 */
public final class SoundPlayer {
    public static MediaPlayer player;

    /** Stops and releases the current sound, if any. */
    public static void release() {
        if (player != null) {
            player.stop();
            player.release();
            // Clearing the reference makes a second release() do nothing.
            player = null;
        }
    }
}
