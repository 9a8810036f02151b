/*
 * Turns an image path into a full URL, prefixing UrlHelper.API_URL unless it already starts with
 * "http".
 */
package com.selrovex.xiche.mvp.model.api;

import com.selrovex.xiche.mvp.model.url.UrlHelper;

public class ImageURLUtil {

    public static String appendURL(String imgPath){
        if (imgPath.startsWith("http") || imgPath.startsWith("https"))
            return imgPath;
        else
            return UrlHelper.API_URL+imgPath;
    }
}
