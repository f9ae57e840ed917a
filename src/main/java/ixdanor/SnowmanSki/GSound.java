/*
 * Loads a raw resource into one SoundPool shared by all sounds and created with the first GSound:
 * eight streams on the music stream. SoundId identifies the sound for later playback.
 */
package ixdanor.SnowmanSki;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * One of the game's sounds, loaded from a raw resource so that it is ready to play.
 */
public class GSound
{
    static SoundPool Pool;

    final int SoundId;
    final boolean Loops;

    public GSound(Context context, int resourceId, boolean loops)
    {
        if (Pool == null) {
            Pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        }
        SoundId = Pool.load(context, resourceId, 1);
        Loops = loops;
    }
}
