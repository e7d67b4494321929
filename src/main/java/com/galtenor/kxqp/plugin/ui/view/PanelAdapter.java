/*
 * A plain holder whose toString joins value, count and a trailing quote; for example, "Run" with
 * count 3 gives Run 3".
 */
package com.galtenor.kxqp.plugin.ui.view;

public class PanelAdapter {

    public Object data;
    public int count;
    public String value;
    public String key;

    @Override
    public String toString() {
        return value + " " + count + "\"";
    }

}
