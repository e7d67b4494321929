/*
 * Streams a raw PCM file through an AudioTrack on a background thread and attaches a Visualizer to
 * the track's audio session. Capture data, playback progress and the end of playback reach a
 * caller's Handler as messages 0, 1 and 2. The static factory a() registers each player in a
 * shared list, and c() removes and releases it. Callers first call a(), then a(path, offset,
 * handler); c() runs on its own when the end marker is reached.
 */
package com.galtenor.packageplugin.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.Visualizer;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaybackVisualizer implements Visualizer.OnDataCaptureListener, AudioTrack.OnPlaybackPositionUpdateListener {

    /**
     * Players stay here from a() until c(); the copy-on-write list lets callers of b() iterate
     * while players are added or removed.
     */
    private static final List instances = new CopyOnWriteArrayList();
    private static final int SAMPLE_RATE = 8000;

    private DataInputStream stream;
    private int state;
    private int index;
    /**
     * The writer thread checks this on each loop; c() clears it to stop writing.
     */
    private boolean running = false;
    private Handler handler;
    private AudioTrack track;
    private Visualizer visualizer;
    public long position = 0;

    public byte[] buffer;

    private PlaybackVisualizer() {

    }

    public static List b() {
        return instances;
    }

    public static PlaybackVisualizer a() {
        PlaybackVisualizer player = new PlaybackVisualizer();
        instances.add(player);
        return player;
    }

    /**
     * Both captures reach the handler as message 0, the bytes kept in buffer.
     */
    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        buffer = waveform;
        handler.obtainMessage(0, waveform).sendToTarget();
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        buffer = fft;
        handler.obtainMessage(0, fft).sendToTarget();
    }

    /**
     * Plays the 8000 Hz mono 16-bit PCM file from offset ms. A file that cannot be opened ends the
     * player at once, as its end marker would.
     */
    public void a(String filepath, long offset, Handler handler) {
        this.handler = handler;
        // Converts ms to frames, then skips two bytes per 16-bit mono frame: 1500 ms gives 12000
        // frames and 24000 bytes.
        index = (int) (offset * SAMPLE_RATE / 1000);
        position = offset;
        try {
            stream = new DataInputStream(new FileInputStream(filepath));
            stream.skipBytes(index * 2);
        } catch (IOException e) {
            // The handler is already set, so message 2 can still be sent; c() skips the track and
            // visualizer because both are null.
            onMarkerReached(null);
            return;
        }
        final int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        // The marker is measured from this track's start, so it is the number of frames left after
        // the skip; the minimum of 1 keeps it positive when offset is at or past the end.
        track.setNotificationMarkerPosition(Math.max(1, (int) (new File(filepath).length() / 2) - index));
        // 800 frames, so one notification every 100 ms.
        track.setPositionNotificationPeriod(SAMPLE_RATE / 10);
        track.setPlaybackPositionUpdateListener(this, handler);
        visualizer = new Visualizer(track.getAudioSessionId());
        visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, true);
        visualizer.setEnabled(true);
        running = true;
        track.play();
        new Thread() {
            @Override
            public void run() {
                byte[] data = new byte[size];
                try {
                    int read;
                    // Ends when running is cleared or at end of file, where read returns -1.
                    while (running && (read = stream.read(data)) > 0) {
                        track.write(data, 0, read);
                    }
                } catch (IOException e) {
                    // Closed by c(): playback is over.
                }
            }
        }.start();
    }

    public void c() {
        running = false;
        instances.remove(this);
        // The visualizer is released before the track whose session it is attached to.
        if (visualizer != null) {
            visualizer.release();
        }
        if (track != null) {
            track.stop();
            track.release();
        }
        try {
            if (stream != null) {
                // Closing the stream makes a pending read in the writer thread throw.
                stream.close();
            }
        } catch (IOException e) {
            // Nothing more to release.
        }
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        c();
        handler.sendEmptyMessage(2);
    }

    /**
     * Sends the position in ms as message 1.
     */
    @Override
    public void onPeriodicNotification(AudioTrack track) {
        // Adds the skipped frames to the head position: 12000 + 4000 frames gives 2000 ms; 1000L
        // keeps the product in long.
        position = (index + track.getPlaybackHeadPosition()) * 1000L / SAMPLE_RATE;
        handler.obtainMessage(1, (int) position, 0).sendToTarget();
    }

}
