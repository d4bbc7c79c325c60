package com.altavex.qiche.data.bean;

/**
 * An ad that the app shows and reports on.
 */
public class DspBean {
  public String id;
  public String title;

  public DspBean(String id, String title) {
    this.id = id;
    this.title = title;
  }
}
