/*
 * Upload request parameters that carry the file and its name as uploadify and uploadifyFileName,
 * on top of the context-based BaseRequest. Both fields stay null until set.
 */
package com.belbefen.jxt.entity;

import android.content.Context;

import java.io.File;

/**
 * Description:上传附件请求参数实体类
 */
public class SendAttachmentRequest extends BaseRequest {
	private File uploadify;
	private String uploadifyFileName;

	public SendAttachmentRequest(Context context) {
		super(context);
	}

	public File getUploadify() {
		return uploadify;
	}

	public String getUploadifyFileName() {
		return uploadifyFileName;
	}

	public void setUploadify(File uploadify) {
		this.uploadify = uploadify;
	}

	public void setUploadifyFileName(String uploadifyFileName) {
		this.uploadifyFileName = uploadifyFileName;
	}
}
