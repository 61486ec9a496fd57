/*
 * Row tag for ContactListAdapter that keeps only a reference back to its adapter.
 */
package com.belbefen.jxt.adapter;

class ContactViewHolder {
	final ContactListAdapter adapter;

	ContactViewHolder(ContactListAdapter contactlistadapter) {
		adapter = contactlistadapter;
	}
}
