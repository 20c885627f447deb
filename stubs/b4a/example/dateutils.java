// Stand-in for the B4X DateUtils library (code module b4a.example.dateutils).
package b4a.example;

import anywheresoftware.b4a.BA;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class dateutils {
    /**
     * Only Months and Days exist here; the library's Period also carries years, hours, minutes and
     * seconds.
     */
    public static class _period {
        public int Months;
        public int Days;
    }

    public static long _addperiod(BA ba, long ticks, _period period) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        c.add(Calendar.MONTH, period.Months);
        c.add(Calendar.DAY_OF_MONTH, period.Days);
        return c.getTimeInMillis();
    }

    // the first tick of the day; month is 1-based
    public static long _setdate(BA ba, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    public static String _getdayofweekname(BA ba, long ticks) {
        return new SimpleDateFormat("EEEE").format(ticks);
    }
}
