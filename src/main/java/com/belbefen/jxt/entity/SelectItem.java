/*
 * Serializable option pair. value can be replaced through setValue, but key has no setter.
 */
package com.belbefen.jxt.entity;

import java.io.Serializable;

/**
 * Description:选项, key 为提交的值, value 为显示的文字
 */
public class SelectItem implements Serializable {
	private static final long serialVersionUID = 4112536784409341762L;

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
