package com.altavex.qiche.data.bean;

/**
 * A signed-in user, as the sign-in server answers it.
 */
public class UserBean {
  public String phone;
  public String countryCode;
  public String token;
}
