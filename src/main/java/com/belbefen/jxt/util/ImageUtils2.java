package com.belbefen.jxt.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

public class ImageUtils2 {
	public static boolean isImageFile(String path) {
		if(!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if(file.exists()) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Only the header is read for its size; if decoding fails, width and height stay
				// -1.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);
				int outWidth = opts.outWidth;
				int outHeight = opts.outHeight;
				return outWidth != -1 && outHeight != -1;
			}
		}
		
		return false;
	}
}
