/*
 * Describes one stored file with its id, name, extension, category, URL and creation date. It is a
 * plain serializable holder with no logic and no base class. Unlike ActivityAttachment, which
 * carries only an attachment id and a description on top of ActivityResult, it holds the file
 * details directly.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;
import java.util.Date;

public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;
	private String category;
	private Date createAt;
	private String extension;
	private String fileName;
	private Integer id;
	private String url;

	public String getCategory() {
		return category;
	}

	public Date getCreateAt() {
		return createAt;
	}

	public String getExtension() {
		return extension;
	}

	public String getFileName() {
		return fileName;
	}

	public Integer getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCreateAt(Date createAt) {
		this.createAt = createAt;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
