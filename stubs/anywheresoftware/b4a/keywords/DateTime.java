// Stand-in for the B4A runtime's DateTime keywords.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }

    /**
     * Fixed pattern here; B4A uses the settable DateTime.TimeFormat.
     */
    public static String Time(long ticks) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(ticks));
    }
}
