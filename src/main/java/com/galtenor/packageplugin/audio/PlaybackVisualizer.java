package com.galtenor.packageplugin.audio;

import android.media.AudioTrack;
import android.media.audiofx.Visualizer;
import android.os.Handler;

import java.io.DataInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaybackVisualizer implements Visualizer.OnDataCaptureListener, AudioTrack.OnPlaybackPositionUpdateListener {

    /**
     * The copy-on-write list lets one thread iterate while another adds or removes entries,
     * without ConcurrentModificationException; every write copies the whole list.
     */
    private static final List instances = new CopyOnWriteArrayList();

    private DataInputStream stream;
    private int state;
    private int index;
    private boolean running = false;
    private Handler handler;
    private AudioTrack track;
    public long position = 0;

    public byte[] buffer;

    /**
     * Private, so other classes cannot create instances with new.
     */
    private PlaybackVisualizer() {

    }

    public native static List b();

    public native static PlaybackVisualizer a();

    /**
     * The listener callbacks below are implemented in native code, so this class holds no Java
     * logic for them.
     */
    @Override
    public native void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate);

    @Override
    public native void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate);

    public native void a(String filepath, long offset, Handler handler);

    public native void c();

    @Override
    public native void onMarkerReached(AudioTrack track);

    @Override
    public native void onPeriodicNotification(AudioTrack track);

}
