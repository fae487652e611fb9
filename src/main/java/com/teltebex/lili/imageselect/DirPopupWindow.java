/*
 * Shows the image folders in a list, each row with the folder's first image, its name and its
 * image count, and reports a tapped row to a listener. The base constructor runs initView before
 * initListener, so the list view and its adapter exist before the click handler is attached.
 */
package com.teltebex.lili.imageselect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import com.teltebex.lili.adapter.CommonAdapter;
import com.weidriving.henghe.R;

public class DirPopupWindow extends BasePopupWindow<ImageDirectory> {
	/**
	 * Set from initView while the base constructor runs; an initializer here would reset it to
	 * null once that constructor returns.
	 */
	private ListView listView;
	/**
	 * Null until setOnDirSelectedListener is called; taps before that are ignored.
	 */
	private OnDirSelectedListener listener;

	public DirPopupWindow(int width, int height,List<ImageDirectory> dirs, View contentView) {
		super(contentView, width, height, true, dirs);
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.id_list_dir);
		listView.setAdapter(new CommonAdapter<ImageDirectory>(context, items,
				R.layout.imgsel_list_dir_item) {
			@Override
			public void convert(CommonAdapter.ViewHolder holder, ImageDirectory item) {
				holder.setText(R.id.id_dir_item_name, item.getDirName());
				holder.setImagePath(R.id.id_dir_item_image, item.getFirstImagePath());
				holder.setText(R.id.id_dir_item_count, item.getImageCount()+"张");
			}
		});
	}
	
	public void setOnDirSelectedListener(OnDirSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void setParams(Object... params) {
		
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				if (null != listener) {
					// The row position indexes straight into the same list the adapter shows.
					listener.onDirSelected(items.get(position));
				}
			}
		});
	}

	public interface OnDirSelectedListener {
		void onDirSelected(ImageDirectory imageDir);
	}
}
