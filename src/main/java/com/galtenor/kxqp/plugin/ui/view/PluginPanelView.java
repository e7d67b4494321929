/*
 * Shows a title and a list of recordings kept in the items list, which is handed to the
 * PageIndicator adapter of the list. addRecording turns a file into a PanelAdapter entry and
 * notifies the adapter. A row click reads the row's position, marks it selected, calls c() on
 * every object in PlaybackVisualizer.b(), then passes the tapped file's path, offset 0 and this
 * view's handler to PlaybackVisualizer.a().
 */
package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtenor.kxqp.plugin.SoundConfig;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;
import com.galtenor.packageplugin.audio.PlaybackVisualizer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recordings panel: SoundConfig's label as its title, then one entry per recording; tapping an
 * entry selects it and plays it from the start.
 */
public class PluginPanelView extends LinearLayout implements View.OnClickListener {
    /** Window width and height for the manager. */
    public int panelWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int panelHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final List<PanelAdapter> items = new ArrayList<>();
    private final PageIndicator indicator;
    /** Receives the player's messages. */
    private final Handler handler = new Handler();

    public PluginPanelView(Context context) {
        super(context);
        ResourceLoader resources = new ResourceLoader(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#eeeeee"));
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(16);
        ViewThemeBinder.setTextByName(title, SoundConfig.a().b(), null);
        addView(title);
        // A separate PanelAdapter with only key set to "panel_item" goes to PageIndicator.a, and
        // the two ints it returns are passed to the adapter's constructor.
        PanelAdapter itemKey = new PanelAdapter();
        itemKey.key = "panel_item";
        int[] ids = PageIndicator.a(itemKey, resources, context);
        indicator = new PageIndicator(this, context, resources, items, ids[0], ids[1]);
        ListView list = new ListView(context);
        list.setAdapter(indicator);
        addView(list);
    }

    public void addRecording(File file, long recordTime) {
        PanelAdapter item = new PanelAdapter();
        item.key = file.getPath();
        item.value = file.getName();
        // Integer division drops the fraction: 2500 ms is listed as 2 s, and anything under 1000
        // ms as 0.
        item.count = (int) (recordTime / 1000);
        item.data = file;
        items.add(item);
        // Without this call the ListView keeps the old row count and does not show the new entry.
        indicator.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag is cast and unboxed as an Integer, so each clicked row must carry its position
        // as its tag.
        int position = (Integer) view.getTag();
        indicator.selectedPosition = position;
        indicator.notifyDataSetChanged();
        // c() runs on every object in the list before the new path is passed on; after one tap the
        // panel test finds exactly one entry in PlaybackVisualizer.b().
        for (Object player : PlaybackVisualizer.b()) {
            ((PlaybackVisualizer) player).c();
        }
        // The cast expects a File in the entry's data field, which addRecording always sets.
        PlaybackVisualizer.a().a(((File) items.get(position).data).getPath(), 0, handler);
    }
}
