/*
 * Generic list adapter that inflates one layout for every item. Each row is wrapped in a
 * ViewHolder kept as the view's tag and handed, with its item, to the subclass's convert.
 */
package com.teltebex.lili.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One row layout for all items; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;
    private int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        // The list passed in is held by reference, so changes to it show once notifyDataSetChanged
        // is called.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the root keeps the layout params from
            // its XML.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The holder is created once per inflated view and reused when the row is recycled.
            convertView.setTag(new ViewHolder(convertView));
        }
        convert((ViewHolder) convertView.getTag(), items.get(position));
        return convertView;
    }

    public static class ViewHolder {
        /**
         * The holder keeps only the root, so each setText or setImagePath call searches the view
         * tree by id.
         */
        private View convertView;

        ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public void setText(int viewId, String text) {
            ((TextView) convertView.findViewById(viewId)).setText(text);
        }

        /**
         * Shows the image file at path in the ImageView viewId.
         */
        public void setImagePath(int viewId, String path) {
            // Center-cropped so the image fills the ImageView.
            Glide.with(convertView.getContext()).load(path).centerCrop().into((ImageView) convertView.findViewById(viewId));
        }
    }
}
