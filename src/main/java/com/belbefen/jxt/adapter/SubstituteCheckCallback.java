package com.belbefen.jxt.adapter;

/**
 * position is the row index into the adapter's items at bind time.
 */
public interface SubstituteCheckCallback {
	
	/**
	 * 审核按钮被点击
	 * @param position
	 */
	void onCheckClick(int position);
}
