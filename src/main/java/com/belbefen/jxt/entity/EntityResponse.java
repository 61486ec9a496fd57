/*
 * Generic holder pairing an entity of type T with a json string; both are plain properties.
 */
package com.belbefen.jxt.entity;

/**
 * Description:泛型实体返回实体类
 * 
 * 
 */

public class EntityResponse<T> {
	private static final long serialVersionUID = 6163912321113839059L;
	private T entity;
	private String json;

	public T getEntity() {
		return entity;
	}

	public String getJson() {
		return json;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
