package com.selrovex.xiche.mvp.model.url;

public class UrlHelper {

  // 接口根地址: the setting xiche.api.url, http://api.example/ by default
  public static final String API_URL = System.getProperty("xiche.api.url", "http://api.example/");

  // 相对路径拼接到接口根地址
  public static String toApiUrl(String url) {
    // url must be non-null, because a null throws NullPointerException at startsWith.
    if (!url.startsWith("http") && !url.startsWith("https")) {
      return API_URL + url;
    }
    return url;
  }

  // 缺少协议时补上 http://
  public static Object toHttpUrl(String url) {
    if (!url.startsWith("http") && !url.startsWith("https")) {
      return "http://" + url;
    }
    return url;
  }
}
