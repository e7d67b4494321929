/*
 * Holds one lazily created, shared label string, set by a(String) and read by b(), starting from a
 * fixed default.
 */
package com.galtenor.kxqp.plugin;

public class SoundConfig {
    private static SoundConfig instance;

    public String label = "设置默认音效";

    private SoundConfig() {
    }

    public static SoundConfig a() {
        if (instance == null) {
            instance = new SoundConfig();
        }
        return instance;
    }

    public void a(String label) {
        this.label = label;
    }

    public String b() {
        return label;
    }
}
