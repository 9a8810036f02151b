package com.selrovex.xiche.app.utils;

/**
 * Numbers as shown on screen: distances and scores with one decimal, prices with two.
 */
public class DecimalUtils {

    public static String formatDistance(float distance) {
        return FormatUtil.numbeeKeep1(distance);
    }

    public static String formatScore(float score) {
        return FormatUtil.numbeeKeep1(score);
    }

    public static String format(float price) {
        return FormatUtil.numbeeKeep2(price);
    }
}
