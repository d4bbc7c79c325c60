package com.altavex.qiche.data.bean;

/**
 * An item that a bar shows.
 */
public class HomeBarItemBean {
  public final String title;

  public HomeBarItemBean(String title) {
    this.title = title;
  }
}
