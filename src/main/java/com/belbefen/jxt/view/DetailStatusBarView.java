/*
 * Shows good and bad counts as numbers and as a bar made of image views. updateCounts writes both
 * numbers, gives each part bar a 4 dp high layout whose weight is its count, and then picks which
 * images show. A default bar shows when both counts are zero, and one whole-bar image shows when a
 * single count is zero. In every other case both part images show. The view lookups happen once in
 * the constructor, which the one-argument constructor also calls.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.util.SystemUtils;

public class DetailStatusBarView extends LinearLayout {

    private ImageView defaultBar;
    private ImageView goodBar;
    private ImageView badBar;

    private TextView goodNumText;
    private TextView badNumText;

    public DetailStatusBarView(Context context) {
        this(context, null);

    }

    public DetailStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.detai_status_bar_layout, this);

        goodNumText = (TextView) this.findViewById(R.id.list_item_goodnum);
        badNumText = (TextView) this.findViewById(R.id.list_item_badnum);

        defaultBar = (ImageView) this.findViewById(R.id.list_item_defaultbar);
        goodBar = (ImageView) this.findViewById(R.id.list_item_goodbar);
        badBar = (ImageView) this.findViewById(R.id.list_item_badbar);

    }

    /**
     * Both counts must be non-null, since they are turned into text and unboxed. Example: 3 good
     * and 1 bad give weights 3 and 1 and take the mixed branch, with both part bars visible.
     */
    public void updateCounts(Integer goodNum, Integer badNum) {
        goodNumText.setText(goodNum.toString());
        badNumText.setText(badNum.toString());

        goodBar.setLayoutParams(new LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, SystemUtils
                        .dpToPx(4), goodNum));
        badBar.setLayoutParams(new LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, SystemUtils
                        .dpToPx(4), badNum));

        // Comparing an Integer with the literal 0 unboxes it, so this compares numbers, not
        // references.
        if (goodNum == 0 && badNum == 0) {

            goodBar.setVisibility(View.GONE);
            badBar.setVisibility(View.GONE);
            defaultBar.setVisibility(View.VISIBLE);
        } else {
            // When one count is zero, that bar is hidden and the non-zero bar is given the
            // whole-bar drawable.
            if (badNum == 0) {
                // 全好评

                goodBar.setImageResource(R.drawable.bar_good_all);

                goodBar.setVisibility(View.VISIBLE);
                badBar.setVisibility(View.GONE);
                defaultBar.setVisibility(View.GONE);
            } else if (goodNum == 0) {
                // 全差评

                badBar.setImageResource(R.drawable.bar_bad_all);

                goodBar.setVisibility(View.GONE);
                badBar.setVisibility(View.VISIBLE);
                defaultBar.setVisibility(View.GONE);
            } else {
                // 混合评论
                goodBar.setImageResource(R.drawable.bar_good);
                badBar.setImageResource(R.drawable.bar_bad);

                goodBar.setVisibility(View.VISIBLE);
                badBar.setVisibility(View.VISIBLE);
                defaultBar.setVisibility(View.GONE);
            }
        }
    }

}
