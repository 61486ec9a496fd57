/*
 * Shows students in a grid, each cell with a name and an avatar. The list starts empty and the
 * inflater is created only in setStudents, so that method must run before any cell is drawn. With
 * the initial empty list getCount is 0, so getView is not reached.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;

import java.util.ArrayList;
import java.util.List;

public class StudentGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<SmsInteractStudentEntity> students;

	public StudentGridAdapter(Context context) {
		this.context = context;
		students = new ArrayList<SmsInteractStudentEntity>();
	}

	/**
	 * Also creates the inflater. The list reference is replaced without any change notification.
	 */
	public void setStudents(List<SmsInteractStudentEntity> students) {
		this.students = students;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return students.size();
	}

	@Override
	public Object getItem(int position) {
		return students.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentGridViewHolder holder;
		// New cells get a holder; recycled cells take theirs back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.homework_student_grid_item, null);
			holder = new StudentGridViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.itemImage);
			holder.textView = (TextView) convertView.findViewById(R.id.itemText);
			convertView.setTag(holder);
		} else {
			holder = (StudentGridViewHolder) convertView.getTag();
		}
		SmsInteractStudentEntity student = students.get(position);
		// A null entry leaves the cell showing whatever it showed last.
		if(student != null){
			holder.textView.setText(student.getStudentName());
			// Resets to the default face first so a recycled cell does not keep an old avatar when
			// getStudent() is null.
			holder.imageView.setImageResource(R.drawable.face_auto_default);
			if(student.getStudent() != null) {
				ImageLoader.getInstance().displayImage(MainApplication.buildAbsoluteUrl(student.getStudent().getAvatar()), holder.imageView, MainApplication.avatarOptions);
			}
		}

		return convertView;
	}
}
