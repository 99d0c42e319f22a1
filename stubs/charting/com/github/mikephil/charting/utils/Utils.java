/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class Utils {

    /** With digitCount decimals, and comma thousands separators when asked: 1234.5f, 0, true gives "1,234". */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
        }
        for (int i = 0; i < digitCount; i++) {
            pattern.append('0');
        }
        return new DecimalFormat(pattern.toString()).format(number);
    }
}
