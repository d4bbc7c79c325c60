package com.altavex.qiche.data.bean;

/**
 * The detail record of an address: its title and the page content that shows it.
 */
public class QiCheDetailedBean {
  public String url;
  public String title;
  public String content;
}
