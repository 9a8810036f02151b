package com.selrovex.xiche.mvp.model.url;

/**
 * Helpers that turn a relative path or a bare host into a full URL.
 */
public class UrlHelper {

  // 相对路径拼接到接口根地址
  public static String toApiUrl(String url) {
    if (!url.startsWith("http") && !url.startsWith("https")) {
      return "http://api.example/" + url;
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
