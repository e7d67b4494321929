/*
 * Builds a vertical list with one padded text entry for each name in ThemeResources.keywords,
 * taking each entry's text from that name. It is also the click listener for the entries and
 * routes a click to one of three MenuListener calls by the clicked view's tag.
 */
package com.galtenor.kxqp.plugin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtenor.kxqp.plugin.ui.resource.DensityUtil;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.StringResources;
import com.galtenor.kxqp.plugin.ui.resource.ThemeResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;

/**
 * Vertical list with one entry per ThemeResources keyword; plan_for_use, set and voice call onGuide,
 * onPanel and onVoice.
 */
class FloatMenu extends LinearLayout implements View.OnClickListener {
  interface MenuListener {
    void onGuide();
    void onPanel();
    void onVoice();
  }

  private final MenuListener listener;

  FloatMenu(Context context, MenuListener listener) {
    super(context);
    this.listener = listener;
    ResourceLoader resources = new ResourceLoader(context);
    setOrientation(VERTICAL);
    setBackgroundColor(Color.parseColor("#eeeeee"));
    int padding = DensityUtil.getDimensionPixelSize(context, 12.0F);
    // Entries are added in keyword order, so each entry's index i matches its place in the list;
    // the manager test expects three keywords, with "Guide" first.
    for (int i = 0; i < ThemeResources.keywords.size(); i++) {
      String name = (String) ThemeResources.keywords.get(i);
      TextView item = new TextView(context);
      item.setPadding(padding, padding, padding, padding);
      item.setTextColor(Color.parseColor("#333333"));
      ViewThemeBinder.setTextByName(item, StringResources.getString(resources, name), name);
      ViewThemeBinder.a(item, this, name, i);
      addView(item);
    }
  }

  @Override
  public void onClick(View view) {
    // Tag 0 goes to onGuide and 1 to onPanel; any other Integer, not only 2, goes to onVoice.
    switch ((Integer) view.getTag()) {
      case 0:
        listener.onGuide();
        break;
      case 1:
        listener.onPanel();
        break;
      default:
        listener.onVoice();
        break;
    }
  }
}
