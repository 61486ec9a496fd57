/*
 * Describes one image to upload as a Parcelable: the image's Uri plus pid, attachmentId and
 * content strings. It can be passed between Android components and later decoded into a Bitmap.
 */
package com.belbefen.jxt.entity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.belbefen.jxt.util.ImageUtils;

public class BitmapUploadEntity implements Parcelable {

	private Uri uri;
	private String pid;
	private String attachmentId;
	private String content;

	public BitmapUploadEntity() {

	}

	public BitmapUploadEntity(Uri uri) {
		super();
		this.uri = uri;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them (uri, pid, attachmentId, content);
	 * changing either order on its own corrupts the restored object.
	 */
	public BitmapUploadEntity(Parcel in) {
		this.uri = in.readParcelable(null);
		this.pid = in.readString();
		this.attachmentId = in.readString();
		this.content = in.readString();
	}

	/**
	 * Decodes the image at uri through ImageUtils.loadBitmap with the given size bounds; IO
	 * failures reach the caller as IOException.
	 */
	public Bitmap loadBitmap(Activity context, int maxWidth, int maxHeight) throws java.io.IOException {
		return ImageUtils.loadBitmap(uri, maxWidth, maxHeight);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAttachmentId() {
		return attachmentId;
	}

	public String getContent() {
		return content;
	}

	public String getPid() {
		return pid;
	}

	public Uri getUri() {
		return uri;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(this.uri, flags);
		out.writeString(this.pid);
		out.writeString(this.attachmentId);
		out.writeString(this.content);
	}

	/**
	 * Standard Parcelable factory that rebuilds instances through the Parcel constructor and sizes
	 * arrays for typed array unmarshalling.
	 */
	public static final Parcelable.Creator<BitmapUploadEntity> CREATOR = new Parcelable.Creator<BitmapUploadEntity>() {
		public BitmapUploadEntity createFromParcel(Parcel in) {
			return new BitmapUploadEntity(in);
		}

		public BitmapUploadEntity[] newArray(int size) {
			return new BitmapUploadEntity[size];
		}
	};

}
