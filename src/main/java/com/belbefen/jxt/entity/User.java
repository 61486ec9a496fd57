/*
 * Holds a user as a serializable bean of dates, ids, names and credentials, each stored and
 * returned as given. The one computed member, getUtypeName, reads a string array from the
 * application resources through MainApplication.instance. It maps three utype codes to entries of
 * that array and falls back to the number as text for any other code. It therefore needs the
 * application instance to exist and utype to be non-null when it runs. The impression list is kept
 * by reference, exactly as passed to setImpressionList.
 */
package com.belbefen.jxt.entity;

import android.content.res.Resources;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class User implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Date auditTime;	
	private Integer auditUserId;
	private String auditUserName;
	private String avatar;
	private Integer avatarId;
	private String avatarUrl;
	private Date createdAt;
	private Integer defaultClass;
	private String email;
	private Integer id;
	private List<Impression> impressionList;
	private Integer lastMessageId;
	private String login;
	private Date loginTime;
	private String name;
	private String password;
	private String qqOpenId;
	private String reserve1;
	private String reserve2;
	private Integer sex;
	private Integer status;
	/**
	 * An Integer code read by getUtypeName; only 5, 6 and 7 map to names there.
	 */
	private Integer utype;
	
	public Date getAuditTime(){
		return this.auditTime;
	}
	
	public Integer getAuditUserId(){
		return this.auditUserId;
	}
	
	public String getAuditUserName(){
		return this.auditUserName;
	}
	
	public String getAvatar(){
		return this.avatar;
	}
	
	public Integer getAvatarId(){
		return this.avatarId;
	}
	
	public String getAvatarUrl(){
		return this.avatarUrl;
	}
	
	public Date getCreatedAt(){
		return this.createdAt;
	}
	
	public Integer getDefaultClass(){
		return this.defaultClass;
	}
	
	public String getEmail(){
		return this.email;
	}
	
	public Integer getId(){
		return this.id;
	}
	
	public List<Impression> getImpressionList(){
		return this.impressionList;
	}
	
	public Integer getLastMessageId(){
		return this.lastMessageId;
	}
	
	public String getLogin(){
		return this.login;
	}
	
	public Date getLoginTime(){
		return this.loginTime;
	}
	
	public String getName(){
		return this.name;
	}
	
	public String getPassword(){
		return this.password;
	}
	
	public String getQqOpenId(){
		return this.qqOpenId;
	}
	
	public String getReserve1(){
		return this.reserve1;
	}
	
	public String getReserve2(){
		return this.reserve2;
	}
	
	public Integer getSex(){
		return this.sex;
	}
	
	public Integer getStatus(){
		return this.status;
	}
	
	public Integer getUtype(){
		return this.utype;
	}
	
	/**
	 * Chooses a label by comparing utype with int literals, which unboxes it, so a null utype
	 * throws NullPointerException. Code 6 gives groups[3], 7 gives groups[2] and 5 gives
	 * groups[1]; groups[0] is never returned. Any other code is returned as its decimal text, so 3
	 * gives "3". This means contacts_group_array must have at least four entries.
	 */
	public String getUtypeName(){
		// Uses the static application instance rather than a passed-in Context, so this works only
		// after MainApplication.instance has been set.
		Resources res = MainApplication.instance.getResources();
		String[] groups = res.getStringArray(R.array.contacts_group_array);
		if(6 == this.utype){
			return groups[3];
		}
		if(7 == this.utype){
			return groups[2];
		}
		if(5 == this.utype){
			return groups[1];
		}
		// Concatenating with "" turns the Integer into its digits; this branch never sees null,
		// because the comparisons above have already unboxed utype.
		return this.utype + "";
	}
	
	public void setAuditTime(Date date){
		this.auditTime = date;
	}
	
	public void setAuditUserId(Integer id){
		this.auditUserId = id;
	}
	
	public void setAuditUserName(String name){
		this.auditUserName = name;
	}
	
	public void setAvatar(String avatar){
		this.avatar = avatar;
	}
	
	public void setAvatarId(Integer avatarId){
		this.avatarId = avatarId;
	}
	
	public void setAvatarUrl(String avatarUrl){
		this.avatarUrl = avatarUrl;
	}
	
	public void setCreatedAt(Date date){
		this.createdAt = date;
	}
	
	public void setDefaultClass(Integer defaultClass){
		this.defaultClass = defaultClass; 
	}
	
	public void setEmail(String email){
		this.email = email;
	}
	
	public void setId(Integer id){
		this.id = id;
	}
	
	public void setImpressionList(List<Impression> impressionList){
		this.impressionList = impressionList;
	}
	
	public void setLastMessageId(Integer lastMessageId){
		this.lastMessageId = lastMessageId;
	}
	
	public void setLogin(String login){
		this.login = login;
	}
	
	public void setLoginTime(Date loginTime){
		this.loginTime = loginTime;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setPassword(String password){
		this.password = password;
	}
	
	public void setQqOpenId(String qqOpenId){
		this.qqOpenId = qqOpenId;
	}
	
	public void setReserve1(String reserve1){
		this.reserve1 = reserve1;
	}
	
	public void setReserve2(String reserve2){
		this.reserve2 = reserve2;
	}
	
	public void setSex(Integer sex){
		this.sex = sex;
	}
	
	public void setStatus(Integer status){
		this.status = status;
	}
	
	public void setUtype(Integer utype){
		this.utype = utype;
	}	
	
}
