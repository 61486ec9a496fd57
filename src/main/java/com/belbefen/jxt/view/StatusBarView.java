/*
 * A horizontal bar comparing a good count with a bad count, with both numbers also shown as text.
 * The constructor inflates status_bar_layout and finds the two count labels and three bar images.
 * updateCounts then sizes the good and bad bars by weight and shows either them or a default bar.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.util.SystemUtils;

public class StatusBarView extends LinearLayout {
	private TextView goodNumText;
	private TextView badNumText;
	private ImageView defaultBar;
	private ImageView goodBar;
	private ImageView badBar;
	public StatusBarView(Context context) {
		this(context, null);
	}
	public StatusBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.status_bar_layout, this);
		this.goodNumText=(TextView)this.findViewById(R.id.list_item_goodnum);
		this.badNumText=(TextView)this.findViewById(R.id.list_item_badnum);
		this.defaultBar=(ImageView)this.findViewById(R.id.list_item_defaultbar);
		this.goodBar=(ImageView)this.findViewById(R.id.list_item_goodbar);
		this.badBar=(ImageView)this.findViewById(R.id.list_item_badbar);
	}
	
	/**
	 * Both counts must be non-null; each is shown as text and also used as its bar's layout weight.
	 */
	public void updateCounts(Integer goodNum,Integer badNum){
		this.goodNumText.setText(goodNum.toString());
		this.badNumText.setText(badNum.toString());
		// Each bar is 5 dp tall and gets its count as its layout weight, so leftover width is
		// shared in that ratio: counts 3 and 1 split it 3 to 1.
		LayoutParams goodLL=new LayoutParams(LayoutParams.WRAP_CONTENT, SystemUtils.dpToPx(5),goodNum);
		LayoutParams badLL=new LayoutParams(LayoutParams.WRAP_CONTENT,SystemUtils.dpToPx(5),badNum);
		goodBar.setLayoutParams(goodLL);
		badBar.setLayoutParams(badLL);
		// When both counts are zero, only the default bar shows. When one count is zero, only the
		// other bar shows, with its _all image; for example, 4 and 0 shows bar_good_all alone.
		// Otherwise both bars show with their plain images.
		if(goodNum==0&&badNum==0){
			this.goodBar.setVisibility(ImageView.GONE);
			this.badBar.setVisibility(ImageView.GONE);
			this.defaultBar.setVisibility(ImageView.VISIBLE);
		}else if(badNum==0){
			this.goodBar.setImageResource(R.drawable.bar_good_all);
			this.goodBar.setVisibility(ImageView.VISIBLE);
			this.badBar.setVisibility(ImageView.GONE);
			this.defaultBar.setVisibility(ImageView.GONE);
		}else if(goodNum==0){
			this.badBar.setImageResource(R.drawable.bar_bad_all);
			this.goodBar.setVisibility(ImageView.GONE);
			this.badBar.setVisibility(ImageView.VISIBLE);
			this.defaultBar.setVisibility(ImageView.GONE);
		}else{
			this.goodBar.setImageResource(R.drawable.bar_good);
			this.badBar.setImageResource(R.drawable.bar_bad);
			this.goodBar.setVisibility(ImageView.VISIBLE);
			this.badBar.setVisibility(ImageView.VISIBLE);
			this.defaultBar.setVisibility(ImageView.GONE);
		}
	}
}
