/*
 * Grid adapter for one image folder: each cell loads dir + "/" + file name with Glide, and with
 * showCamera the first cell shows the camera icon instead. Each cell's tag is a ViewHolder whose
 * isCamera and imagePath are reset on every bind. Code reading the tag therefore sees what the
 * cell shows now.
 */
package com.teltebex.lili.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weidriving.henghe.R;

import java.util.List;

/**
 * The image cells of one folder: the items are file names in dir. With showCamera the first item
 * is the camera cell.
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> images;
    private String dir;
    private boolean showCamera;

    public ImageGridAdapter(Context context, List<String> images, String dir, boolean showCamera) {
        this.context = context;
        this.images = images;
        this.dir = dir;
        this.showCamera = showCamera;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.imgsel_item_image, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, since a recycled cell may have been the camera cell or an image
        // before.
        holder.isCamera = showCamera && position == 0;
        if (holder.isCamera) {
            // The camera cell has no path, so a null imagePath also marks it.
            holder.imagePath = null;
            // A load still pending for a recycled cell would cover the camera icon.
            Glide.clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.imgsel_camera);
        } else {
            // With showCamera, the file at index 0 is never loaded, because getCount adds no cell
            // for the camera: entries [a.jpg, b.jpg] show the camera and then dir/b.jpg.
            holder.imagePath = dir + "/" + images.get(position);
            Glide.with(context).load(holder.imagePath).centerCrop().into(holder.imageView);
        }
        return convertView;
    }

    /**
     * The tag of each cell.
     */
    public static class ViewHolder {
        public boolean isCamera;
        public String imagePath;
        /**
         * Package-private, so only code in this package touches the ImageView.
         */
        ImageView imageView;
    }
}
