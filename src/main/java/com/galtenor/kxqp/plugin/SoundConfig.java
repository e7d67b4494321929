package com.galtenor.kxqp.plugin;

public class SoundConfig {
    private static SoundConfig instance;

    public String label = "设置默认音效";

    /**
     * Private, so instances can only be made inside this class.
     */
    private SoundConfig() {
    }

    public static native SoundConfig a();

    public native void a(String label);

    public native String b();
}
