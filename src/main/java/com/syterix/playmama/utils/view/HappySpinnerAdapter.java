/*
 * Adapts a list of HappySpinnerItem to a Spinner, where each row is a TextView showing the item's
 * string resource. The closed spinner and its drop-down use different layouts but share one
 * binding routine.
 */
package com.syterix.playmama.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syterix.playmama.R;

import java.util.List;

/** Shows each item's text (getString(getTextId())). */
public class HappySpinnerAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<HappySpinnerItem> mItems;

    public HappySpinnerAdapter(Context context, List<HappySpinnerItem> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public HappySpinnerItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's own getId, not the position, so selection callbacks receive that
        // value.
        return mItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, R.layout.bhm_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled convertView is reused as it is. Both layouts must have a TextView as their
        // root, because the cast assumes it.
        TextView view = (TextView) (convertView != null ? convertView : mInflater.inflate(layout, parent, false));
        view.setText(mItems.get(position).getTextId());
        return view;
    }
}
