/*
 * Formats seconds as zero-padded hours, minutes and seconds: 3725 gives "01:02:05", and hours are
 * not wrapped, so 90000 gives "25:00:00".
 */
package app.util;

import java.util.Locale;

/**
 * Elapsed seconds as "HH:mm:ss", e.g. 7200 as "02:00:00".
 */
public class DurationFormatter {

    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
