/*
 * An adapter that renders each list item as a TextView inflated from a layout id and styled with a
 * style id. Each row shows the item's toString, is marked selected when its index equals
 * selectedPosition, and is tagged with its position for a shared click listener. The static a()
 * resolves a layout and style id pair from a PanelAdapter key, in the order the constructor takes
 * them.
 */
package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.StringResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator extends BaseAdapter {

    public Context context;
    private int itemLayout;
    private int itemStyle;
    public List items = new ArrayList();
    /**
     * -1 matches no row, so nothing is selected until a caller sets this. getView only reads it
     * when rows are redrawn.
     */
    public int selectedPosition = -1;
    private final ResourceLoader resourceContext;
    private View.OnClickListener clickListener;

    public PageIndicator(View.OnClickListener onClickListener, Context context, ResourceLoader resourceLoader, List list, int layout, int style) {
        clickListener = onClickListener;
        this.context = context;
        resourceContext = resourceLoader;
        itemLayout = layout;
        itemStyle = style;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused when one is given, and the layout root must be a TextView or
        // the cast fails. Passing the parent with attachToRoot false applies the parent's layout
        // params without adding the view.
        TextView item = (TextView) (view != null ? view : LayoutInflater.from(resourceContext).inflate(itemLayout, viewGroup, false));
        item.setTextAppearance(itemStyle);
        item.setText(getItem(position).toString());
        // Set on every call, because a recycled row would otherwise keep the selected state of its
        // previous position.
        item.setSelected(position == selectedPosition);
        // The position is boxed into an Integer tag, which the click listener reads with getTag to
        // know the row.
        ViewThemeBinder.a(item, clickListener, null, position);
        return item;
    }

    public static int[] a(PanelAdapter panelAdapter, ResourceLoader resourceLoader, Context context) {
        // Index 0 is the layout id and index 1 the style id, both resolved from the same name. A 0
        // in either slot means that name was not found.
        return new int[] {StringResources.a(context, panelAdapter.key), StringResources.d(context, panelAdapter.key)};
    }

}
