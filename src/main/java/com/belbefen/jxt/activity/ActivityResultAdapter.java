/*
 * Renders each ActivityResult row of the activity screen's result list. Inflated rows are reused
 * through a ResultViewHolder stored as the view tag, and each row shows either a vote button or a
 * vote count. Clicks go to VoteClickListener, which calls back into the owning ActivityZjActivity,
 * and to ImageClickListener, which opens the full image. The load task sets the row layout before
 * it hands over data, so setLayoutResId must run before the list draws rows. getLastId supplies
 * the paging marker for loading older items.
 */
package com.belbefen.jxt.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.entity.ActivityResult;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

class ActivityResultAdapter extends BaseListAdapter<ActivityResult> {

    final ActivityZjActivity activity;
    /**
     * Stays zero until setLayoutResId is called; inflation in getItemView reads it, so it must be
     * set first.
     */
    private int layoutResId;

    public ActivityResultAdapter(ActivityZjActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        // Finds the child views only when a row is first inflated; recycled rows take their holder
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ResultViewHolder(this);
            holder.head = (HeadImage) convertView.findViewById(R.id.list_item_head);
            holder.name = (TextView) convertView.findViewById(R.id.list_item_name);
            holder.content = (TextView) convertView.findViewById(R.id.list_item_content);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.list_item_content_image);
            holder.voteText = (TextView) convertView.findViewById(R.id.list_item_vote);
            holder.voteButton = (Button) convertView.findViewById(R.id.list_item_vote_button);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        ActivityResult result = items.get(position);
        holder.name.setText(result.getUserName());
        holder.content.setText(result.getSelectContent());
        // The vote button appears only when this user has not voted on the row (isvote 0) and the
        // activity status is 2. Each branch sets both visibilities because a recycled row keeps
        // the previous row's state.
        if (result.getIsvote() == 0 && activity.activityEntity.getActivity().getStatus() == 2) {
            holder.voteButton.setVisibility(View.VISIBLE);
            holder.voteButton.setOnClickListener(new VoteClickListener(this, position));
            holder.voteText.setVisibility(View.GONE);
        } else {
            holder.voteButton.setVisibility(View.GONE);
            holder.voteText.setVisibility(View.VISIBLE);
            holder.voteText.setText(activity.getString(R.string.word_vote_number, result.getNumber()));
        }
        // Text-item layouts have no list_item_content_image, so contentImage is null there and
        // image loading is skipped.
        if (holder.contentImage != null) {
            String imageUrl = MainApplication.buildAbsoluteUrl(result.getUrl());
            imageLoader.displayImage(imageUrl, holder.contentImage, MainApplication.pictureOptions);
            holder.contentImage.setOnClickListener(new ImageClickListener(this, imageUrl));
        }
        UserUtils.loadAvatar(result.getUserId(), holder.head);
        return convertView;
    }

    @Override
    public String getLastId() {
        // Returns null for an empty list, so the first paging request sends a null markid.
        if (items != null && items.size() > 0) {
            ActivityResult lastItem = items.get(items.size() - 1);
            return lastItem.getId().toString();
        }
        return null;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

}
