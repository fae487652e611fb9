/*
 * Read-only footer that lists tag names as disabled check boxes. setTags keeps the caller's list
 * and binds a fresh adapter to it, and each row only shows its string as text.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.ui.ViewHolderHelper;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.weidriving.henghe.R;

import java.util.List;

public class MarkRecordFooterView extends LinearLayout {

	private FamiliarRecyclerView mRecyclerView;
	private List<String> mListItems;
	

	public MarkRecordFooterView(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_mark_record_footer, this);
		mRecyclerView = (FamiliarRecyclerView)findViewById(R.id.mRecyclerView);

		ViewHolderHelper.adaptView(this);
	}

	public void setTags(List<String> list){
		mListItems = list;

		// With no tags the list is hidden. The non-empty branch shows it again and sets the adapter.
		if(mListItems == null || mListItems.isEmpty()){
			mRecyclerView.setVisibility(View.GONE);
		}else{
			mRecyclerView.setVisibility(View.VISIBLE);
			mRecyclerView.setAdapter(new RecyclerViewAdapter());
		}
	}

	class RecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {
		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_tags, parent, false));
		}

		@Override
		public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
			// Reads the stored list at bind time, using whatever list setTags last stored.
			String item = mListItems.get(position);
			myViewHolder.mTvName.setText(item);
		}

		@Override
		public int getItemCount() {
			// Zero rows while no list is set.
			return mListItems == null ? 0 : mListItems.size();
		}
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		CheckBox mTvName;

		public MyViewHolder(View view) {
			super(view);
			mTvName = (CheckBox) view.findViewById(R.id.cb_info);
			// Disabled so the rows display tags without letting the user toggle them.
			mTvName.setEnabled(false);
			ViewHolderHelper.adaptView(view);
		}

	}
}
