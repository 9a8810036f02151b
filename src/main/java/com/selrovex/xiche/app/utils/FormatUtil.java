/*
 * Formats a float as text with one or two decimal places, using String.format and the default
 * locale.
 */
package com.selrovex.xiche.app.utils;

public class FormatUtil {

    public static String numbeeKeep1(float number) {
        return String.format("%.1f", number);
    }

    public static String numbeeKeep2(float number) {
        return String.format("%.2f", number);
    }
}
