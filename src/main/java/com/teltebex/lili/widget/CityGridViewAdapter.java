/*
 * Adapts a list of EpCity to grid cells. Item_city_grid is inflated only when the grid offers no
 * view to recycle; otherwise the holder kept in the view's tag is reused. getView rebinds the
 * holder's data and name on every call, so a recycled cell does not keep its previous city.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltebex.lili.bean.response.EpCity;
import com.weidriving.henghe.R;

import java.util.List;

/**
 * Grid cells with one exam-place city name each. Every cell's tag is its CityViewHolder, whose
 * data is the city shown.
 */
public class CityGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so changes to the list show after notifyDataSetChanged; a
     * null list makes getCount throw.
     */
    private List<EpCity> cities;

    public CityGridViewAdapter(Context context, List<EpCity> cities) {
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the grid adds the cell itself; parent only supplies
            // the layout params.
            convertView = inflater.inflate(R.layout.item_city_grid, parent, false);
            holder = new CityViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        // Set before the text so that anything reading the tag's data gets the city now shown, not
        // the one the recycled cell held before.
        holder.data = cities.get(position);
        holder.tvName.setText(holder.data.getName());
        return convertView;
    }

    public static class CityViewHolder {
        public EpCity data;
        TextView tvName;
    }
}
