/*
 * Lists the vote choices of one ActivityPxEntity as text rows or picture rows. Each row's checkbox
 * is wired to OptionClickListener or AttachmentClickListener, which change the selection in the
 * entity's lists and call notifyDataSetChanged. getCount returns 0 for a null activity, but
 * getItem and building views need setActivity to have been called. Once the entity reports a vote,
 * checkboxes are disabled and the labels switch to the vote option names.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.ActivityAttachment;
import com.belbefen.jxt.entity.ActivityOption;
import com.belbefen.jxt.entity.ActivityPxEntity;

/**
 * Vote options of one activity, shown either as text options or as picture options depending on
 * isText.
 */
public class VoteOptionAdapter extends BaseAdapter {

	/**
	 * Shared with the click listeners, which read the vote type and the lists from it.
	 */
	public ActivityPxEntity activity;
	protected LayoutInflater inflater;
	protected Context context;
	
	public VoteOptionAdapter(Context context){
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Read on every call, so the count, the items and the rows follow the current text flag.
	 */
	private boolean isOptionMode(){
		return activity.getActivity().isText();
	}
	
	public View buildView(final int position, View convertView, ViewGroup parent){
		
		VoteHolder holder;
		
		// The layout and checkbox drawable are chosen only on inflation, so a recycled row keeps
		// those of the mode and vote type it was created with.
		if (convertView == null) {
			if(isOptionMode()){
				convertView = inflater.inflate(R.layout.activitypx_text_item, null);
			}else{
				convertView = inflater.inflate(R.layout.activitypx_picture_item, null);
			}

			holder = new VoteHolder();
			
			holder.indexText = (TextView) convertView.findViewById(R.id.list_item_index);
			holder.contentText = (TextView) convertView.findViewById(R.id.list_item_content);
			holder.image = (ImageView) convertView.findViewById(R.id.list_item_image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_item_chkbox);
			
			// Vote type 1 gets the single-choice drawable, matching the listeners that clear the
			// other selections for that type.
			if (activity.getActivity().getVoteType() == 1) {
				holder.checkBox.setButtonDrawable(R.drawable.chk_single);
			}
			
			convertView.setTag(holder);

		} else {
			holder = (VoteHolder) convertView.getTag();
		}
		
		
		if(activity.getDovote() != 0){		//说明已经进行了投票
			holder.checkBox.setEnabled(false);
		}
		
		if(isOptionMode()){//使用文字选项
			final ActivityOption option =  activity.getOptionList().get(position);
			holder.indexText.setText((position + 1) + ".");
			// Before voting, the option's own content is shown; afterwards, its vote option name.
			if (activity.getDovote() == 0) {
				holder.contentText.setText(option.getContent());
			} else {
				holder.contentText.setText(option.getVoteOptionName());
			}
			
			holder.checkBox.setChecked(option.isVoted());
			
			// A new listener on each bind keeps the click tied to the option now shown in this
			// row.
			holder.checkBox.setOnClickListener(new OptionClickListener(this, option));
		}else{//使用图片选项
			final ActivityAttachment option =  activity.getPictureList().get(position);
			holder.indexText.setText((position + 1) + ".");
			if (activity.getDovote() == 0) {
				holder.contentText.setText(option.getAttachmentDis());
			} else {
				holder.contentText.setText(option.getVoteOptionName());
			}
			
			// Built once, so the displayed image and the click listener use the same absolute URL.
			final String url = MainApplication.buildAbsoluteUrl(option.getUrl());
			ImageLoader.getInstance().displayImage(url, holder.image, MainApplication.pictureOptions);
			holder.image.setOnClickListener(new VoteImageClickListener(this, url));
			
			holder.checkBox.setChecked(option.isVoted());
			
			holder.checkBox.setOnClickListener(new AttachmentClickListener(this, option));
		}
		
		return convertView;
		
	}
	
	public void setActivity(ActivityPxEntity activity) {
		this.activity = activity;
	}

	/**
	 * 
	 * 返回int类型的长度
	 * */
	@Override
	public int getCount() {
		if (activity == null) {
			return 0;
		}

		// Counts the list that matches the mode, so a picture activity with three pictures gives
		// three rows.
		return isOptionMode()?activity.getOptionList().size():activity.getPictureList().size() ;
	}


	/**
	 * 获取item对象
	 * */
	@Override
	public Object getItem(int position) {
		return isOptionMode()?activity.getOptionList().get(position):activity.getPictureList().get(position);
	}

	/**
	 * 获得Item的Id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		return buildView(position, convertView, parent);
	}
}
