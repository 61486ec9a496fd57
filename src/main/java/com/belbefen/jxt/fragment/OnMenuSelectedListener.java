package com.belbefen.jxt.fragment;

/**
 * 主功能区显示监听器
 */
public interface OnMenuSelectedListener {
	/**
	 * 功能区单击事件监听器
	 * @param item 对应功能区按钮ID
	 */
	public void onMenuItemSelected(int item);
}
