package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator extends BaseAdapter {

    public Context context;
    private int itemLayout;
    private int itemStyle;
    /**
     * The constructor replaces this empty list with its argument.
     */
    public List items = new ArrayList();
    /**
     * -1 is below every valid position, so nothing is selected at first.
     */
    public int selectedPosition = -1;
    private final ResourceLoader resourceContext;
    private View.OnClickListener clickListener;

    /**
     * The caller's list is kept as the same object, not copied. After changing that list, call
     * notifyDataSetChanged so the adapter view redraws.
     */
    public PageIndicator(View.OnClickListener onClickListener, Context context, ResourceLoader resourceLoader, List list, int i, int i2) {
        clickListener = onClickListener;
        this.context = context;
        resourceContext = resourceLoader;
        itemLayout = i;
        itemStyle = i2;
        items = list;
    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int i);

    @Override
    public native long getItemId(int i);

    @Override
    public native View getView(int i, View view, ViewGroup viewGroup);

    public static native int[] a(PanelAdapter panelAdapter, ResourceLoader resourceLoader, Context context);

}
