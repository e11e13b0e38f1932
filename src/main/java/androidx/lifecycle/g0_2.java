package androidx.lifecycle;

import android.media.MediaPlayer;

/**
 * The game's sound player. l holds the sound that plays now, so a new sound can stop the last one.
 */
public final class g0_2 {
    public static MediaPlayer l;

    /** Stops and releases the current sound, if any. */
    public static void j() {
        if (l != null) {
            l.stop();
            l.release();
            l = null;
        }
    }
}
