/*
 * Picture upload parameters: the file as upload and its name as uploadFileName, on the
 * context-based BaseRequest. Both stay null until set.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

import java.io.File;

/**
 * Description:上传图片请求参数实体类
 */
public class SendPictureRequest extends BaseRequest {
	private File upload;
	private String uploadFileName;

	public SendPictureRequest(Context context) {
		super(context);
	}

	public File getUpload() {
		return upload;
	}

	public String getUploadFileName() {
		return uploadFileName;
	}

	public void setUpload(File upload) {
		this.upload = upload;
	}

	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}
}
