/*
 * Shows every EGamesSkills constant as one row, in declaration order, and fills the row's icon,
 * name, colour swatch and percentage from that constant. Rows are recycled when a convertView is
 * offered, so every field is set again on each bind.
 */
package com.syterix.playmama.screens.statistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syterix.playmama.R;
import com.syterix.playmama.types.EGamesSkills;

/**
 * The seven game skills in StatisticView's order, each row with its icon, name, colour and percent.
 */
public class SkillsAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;

    public SkillsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count follows the enum, so adding a constant adds a row without changing the
        // adapter.
        return EGamesSkills.values().length;
    }

    @Override
    public EGamesSkills getItem(int position) {
        return EGamesSkills.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : mInflater.inflate(R.layout.bhm_statistic_skills_item_layout, parent, false);
        // Percent is read from the shared enum constant at bind time, so the row shows the value
        // last set on it; 25 gives "25%".
        EGamesSkills skill = getItem(position);
        ((ImageView) view.findViewById(R.id.skills_item_icon)).setImageResource(skill.getIconRes());
        ((TextView) view.findViewById(R.id.skills_item_name_text)).setText(skill.toString());
        view.findViewById(R.id.skills_item_color).setBackgroundColor(skill.getColor());
        ((TextView) view.findViewById(R.id.skills_item_percent_text)).setText(skill.getPercent() + "%");
        return view;
    }
}
