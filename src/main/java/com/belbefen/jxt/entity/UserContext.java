/*
 * Bundles a device id, username, password, a User object and a user JSON string. The setters are
 * independent, so nothing here keeps userEntity and userJson describing the same user or fills one
 * from the other.
 */
package com.belbefen.jxt.entity;

public class UserContext
{
  private String deviceId;
  private String password;
  private User userEntity;
  private String userJson;
  private String username;

  public String getDeviceId()
  {
    return this.deviceId;
  }

  public String getPassword()
  {
    return this.password;
  }

  public User getUserEntity()
  {
    return this.userEntity;
  }

  public String getUserJson()
  {
    return this.userJson;
  }

  public String getUsername()
  {
    return this.username;
  }

  public void setDeviceId(String deviceId)
  {
    this.deviceId = deviceId;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public void setUserEntity(User userEntity)
  {
    this.userEntity = userEntity;
  }

  public void setUserJson(String userJson)
  {
    this.userJson = userJson;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }
}
