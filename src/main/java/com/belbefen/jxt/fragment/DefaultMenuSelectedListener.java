/*
 * Ignores every menu selection and stands in until a host activity supplies a real listener.
 */
package com.belbefen.jxt.fragment;

class DefaultMenuSelectedListener implements OnMenuSelectedListener {
	@Override
	public void onMenuItemSelected(int item) {
	}
}
