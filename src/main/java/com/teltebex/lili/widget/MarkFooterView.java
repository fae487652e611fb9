/*
 * Footer view holding an editable reason box and an optional, collapsible list of selectable tags.
 * setTags keeps the caller's list. It hides the tag area when the list is empty and otherwise
 * binds the list to a RecyclerView whose check boxes write isChecked straight back into the
 * TagsData items. getTags and getScores then read those flags to build comma-separated strings, so
 * both reflect whatever the user has toggled since setTags.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ViewHolderHelper;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.teltebex.lili.bean.data.TagsData;
import com.teltebex.lili.utils.ResourceUtil;
import com.weidriving.henghe.R;

import java.util.List;

public class MarkFooterView extends LinearLayout {

	private FamiliarRecyclerView mRecyclerView;
	private EditText textView;
	private List<TagsData> mListItems;
	private TextView title;
	private View line;
	private View layoutTags;

	public MarkFooterView(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_mark_footer, this);
		layoutTags = findViewById(R.id.layout_tags);
		title = (TextView) findViewById(R.id.tv_title);
		line = findViewById(R.id.line);
		textView = (EditText)findViewById(R.id.edt_reason);
		mRecyclerView = (FamiliarRecyclerView)findViewById(R.id.mRecyclerView);

		ViewHolderHelper.adaptView(this);
	}

	public String getReason(){
		if(null != textView){
			return textView.getText().toString();
		}
		return "";
	}

	/**
	 * A null text leaves the current contents unchanged.
	 */
	public void setText(String text){
		if(null != text){
			textView.setText(text);
		}
	}

	public void setTags(List<TagsData> list){
		mListItems = list;

		if(mListItems == null || mListItems.isEmpty()){
			layoutTags.setVisibility(View.GONE);
		}else{
			layoutTags.setVisibility(View.VISIBLE);

			// A new adapter is made per call, so the rows bind to the list just stored.
			mRecyclerView.setAdapter(new RecyclerViewAdapter());

			// Tapping the title toggles the tag list and its divider line together and swaps the
			// arrow on the title's right side: down when collapsed, up when expanded.
			title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Drawable drawable;
					if(mRecyclerView.getVisibility() == View.VISIBLE){
						mRecyclerView.setVisibility(GONE);
						line.setVisibility(GONE);
						drawable = ResourceUtil.getDrawable(getContext(), R.drawable.arrow_down);
					}else{
						mRecyclerView.setVisibility(VISIBLE);
						line.setVisibility(VISIBLE);
						drawable = ResourceUtil.getDrawable(getContext(), R.drawable.arrow_up);
					}
					title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				}
			});
		}
	}

	/**
	 * Joins the ctid of each checked tag in list order; for example, checked ctids 4 and 9 give
	 * "4,9". i counts appended tags so commas go only between them. No list or no checked tag
	 * gives an empty string.
	 */
	public String getTags(){
		StringBuffer sb = new StringBuffer();
		if(mListItems == null){
			return sb.toString();
		}
		int i = 0;
		for(TagsData tag: mListItems ){
			if(tag.isChecked){
				if(i  != 0){
					sb.append(",");
				}
				sb.append(tag.ctid);
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * Same walk as getTags, but writes 1 for each checked tag, so its entries line up with getTags
	 * one for one; two checked tags give "1,1".
	 */
	public String getScores(){
		StringBuffer sb = new StringBuffer();
		if(mListItems == null){
			return sb.toString();
		}
		int i = 0;
		for(TagsData tag: mListItems ){
			if(tag.isChecked){
				if(i  != 0){
					sb.append(",");
				}
				sb.append(1);
				i++;
			}
		}
		return sb.toString();
	}

	class RecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {
		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_tags, parent, false));
		}

		@Override
		public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
			final TagsData item = mListItems.get(position);
			myViewHolder.mTvName.setText(item.tag);

			// Replaced before the setChecked call below. setChecked fires this listener, which
			// sets the matching text color and writes to this row's item; a recycled holder's old
			// listener would have written to the previously bound item.
			myViewHolder.mTvName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						myViewHolder.mTvName.setTextColor(ResourceUtil.getColor(getContext(),R.color.white));
						item.isChecked = true;
					}else{
						myViewHolder.mTvName.setTextColor(ResourceUtil.getColor(getContext(),R.color.black_75));
						item.isChecked = false;
					}
				}
			});
			// Set from the item: a recycled row would keep the last row's check, a preset one would not show.
			myViewHolder.mTvName.setChecked(item.isChecked);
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
			ViewHolderHelper.adaptView(view);
		}

	}
}
