// Stand-in for libGDX's Android audio: sounds go to a SoundPool, music to MediaPlayers, both read from the assets.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

public class AndroidAudio implements Audio {
    private final Activity activity;
    private final SoundPool pool = new SoundPool.Builder().setMaxStreams(16).build();
    private final ArrayList<AndroidMusic> musics = new ArrayList<AndroidMusic>();

    AndroidAudio(Activity activity) {
        this.activity = activity;
    }

    public Sound a(FileHandle file) {
        int id = 0;
        try {
            AssetFileDescriptor fd = activity.getAssets().openFd(file.path());
            id = pool.load(fd, 1);
            close(fd);
        } catch (Exception e) {
            Log.w("AndroidAudio", "Couldn't load sound " + file.path() + ": " + e);
        }
        return new AndroidSound(pool, id);
    }

    public Music b(FileHandle file) {
        MediaPlayer player = new MediaPlayer();
        AssetFileDescriptor fd = null;
        try {
            fd = activity.getAssets().openFd(file.path());
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
        } catch (Exception e) {
            Log.w("AndroidAudio", "Couldn't load music " + file.path() + ": " + e);
            player.release();
            player = null;
        }
        close(fd);
        AndroidMusic music = new AndroidMusic(player);
        musics.add(music);
        return music;
    }

    /** The player and the pool hold their own copy of the descriptor. */
    private static void close(AssetFileDescriptor fd) {
        if (fd == null) return;
        try {
            fd.close();
        } catch (Exception e) {
            // The file stays open; nothing else depends on it.
        }
    }

    /** With the activity paused, playing music pauses; it plays again on resume. */
    void pause() {
        for (AndroidMusic m : musics) m.pauseForActivity();
    }

    void resume() {
        for (AndroidMusic m : musics) m.resumeForActivity();
    }

    void dispose() {
        for (AndroidMusic m : musics) m.release();
        musics.clear();
        pool.release();
    }

    static final class AndroidSound implements Sound {
        private final SoundPool pool;
        private final int id;
        private int stream;

        AndroidSound(SoundPool pool, int id) {
            this.pool = pool;
            this.id = id;
        }

        public void a(float volume) {
            stream = pool.play(id, volume, volume, 1, 0, 1f);
        }

        public void a() {
            // Only the stream started last is stopped, unlike libGDX, whose stop ends every
            // instance of the sound still playing.
            pool.stop(stream);
        }
    }

    /** Keeps its own playing state, so it still answers when the host cannot decode the file. */
    static final class AndroidMusic implements Music {
        private MediaPlayer player;
        private boolean playing;
        private boolean resumeOnActivity;

        AndroidMusic(MediaPlayer player) {
            this.player = player;
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        if (!mp.isLooping()) playing = false;
                    }
                });
            }
        }

        public void a() {
            playing = true;
            if (player != null) player.start();
        }

        public void b() {
            playing = false;
            if (player != null) player.pause();
        }

        public boolean c() {
            return playing;
        }

        public void d() {
            if (player != null) player.setLooping(true);
        }

        public void a(float volume) {
            if (player != null) player.setVolume(volume, volume);
        }

        void pauseForActivity() {
            resumeOnActivity = playing;
            if (playing && player != null) player.pause();
        }

        void resumeForActivity() {
            if (resumeOnActivity && player != null) player.start();
            resumeOnActivity = false;
        }

        void release() {
            if (player != null) player.release();
            player = null;
            playing = false;
        }
    }
}
