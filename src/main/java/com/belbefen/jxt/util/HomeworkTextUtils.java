/*
 * String helpers: a homework label, and a comma join that returns null for an empty list.
 */
package com.belbefen.jxt.util;

import android.content.Context;
import android.text.TextUtils;

import com.belbefen.jxt.R;

import java.util.List;

public class HomeworkTextUtils {
	public static String withHomeworkSuffix(String subject, Context context) {
		// An empty subject or the literal text "null" becomes just the homework word; a subject
		// equal to "作业" is left unchanged.
		if(TextUtils.isEmpty(subject)||subject.equals("null")){
			subject = context.getString(R.string.word_homework);
		}else {
			if(!subject.equals("作业")) {
				subject = subject + context.getString(R.string.word_homework);
			}
		}
		return subject;
	}

	public static String joinWithComma(List<String> ids) {
		String joinedIds = null;
		for(String id : ids) {
			if(joinedIds == null) {
				joinedIds = id;
			} else {
				joinedIds += "," + id;
			}
		}
		return joinedIds;
	}
}
