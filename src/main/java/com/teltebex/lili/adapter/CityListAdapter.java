/*
 * Adapter for a city list sorted by pinyin initial, shown in a PinnedHeaderListView. getView shows
 * a letter header above the first city of each letter by comparing its pyf with the previous
 * row's. The PinnedSectionIndexer maps positions to sections for the floating header, whose state
 * and text the list asks for through getPinnedHeaderState and configurePinnedHeader. onScroll has
 * the list reposition that header on each scroll.
 */
package com.teltebex.lili.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.ViewHolderHelper;

import com.teltebex.lili.bean.data.CityBean;
import com.teltebex.lili.widget.PinnedHeaderListView;
import com.teltebex.lili.widget.PinnedSectionIndexer;
import com.weidriving.henghe.R;

import java.util.List;

/**
 * Cities under their initial letters; the first city of each letter shows the letter, and the
 * letter of the top row is pinned over the list.
 */
public class CityListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener {

    private List<CityBean> cities;
    private PinnedSectionIndexer indexer;
    private LayoutInflater inflater;

    public CityListAdapter(List<CityBean> cities, PinnedSectionIndexer indexer, Context context) {
        this.cities = cities;
        this.indexer = indexer;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The indexer is not replaced, so it must already describe the new list, or the pinned letters
     * fall out of step with the rows.
     */
    public void setCities(List<CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public CityBean getCity(int position) {
        return cities.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root has no layout params; adaptView then gives it
            // full width and wrap height.
            convertView = inflater.inflate(R.layout.item_city_list, null);
            ViewHolderHelper.adaptView(convertView);
        }
        TextView groupTitle = (TextView) convertView.findViewById(R.id.tv_group_title);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        // the letter is the city's own: letters with no city share a position in the indexer
        String letter = getCity(position).pyf;
        // This relies on the list being sorted by letter: pyf values A, A, B show headers at rows
        // 0 and 2 only.
        if (position == 0 || !letter.equals(getCity(position - 1).pyf)) {
            groupTitle.setVisibility(View.VISIBLE);
            groupTitle.setText(letter);
        } else {
            // GONE rather than INVISIBLE, so a recycled row that once headed a group takes no
            // space for the title.
            groupTitle.setVisibility(View.GONE);
        }
        name.setText(getCity(position).getRegion());
        return convertView;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        int section = indexer.getSectionForPosition(position);
        // A section of -1 means the indexer has no section for the row, so no header is drawn.
        if (getCount() == 0 || section == -1) {
            return PINNED_HEADER_GONE;
        }
        int nextSectionPosition = indexer.getPositionForSection(section + 1);
        // The last row of a section pushes the header up so the next letter can replace it: with
        // sections starting at 0 and 5, row 4 is PUSHED_UP and rows 0 to 3 are VISIBLE.
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        ((TextView) header).setText((String) indexer.getSections()[indexer.getSectionForPosition(position)]);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView can place the header; any other list ignores the scroll.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }
}
