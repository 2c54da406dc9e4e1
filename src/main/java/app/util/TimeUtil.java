/*
 * Compares two instants by calendar day and counts the days in an ISO-8601 duration string.
 * isSameDay uses the default time zone and needs both the year and the day of year to match.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtil {

    /**
     * Groups: 1 sign, 2 weeks, 3 days, 4 the whole T part, 5 hours, 6 minutes, 7 seconds, 8
     * fraction of seconds. Matching ignores case, so p1d matches too.
     */
    public static final Pattern isoDurationPattern = Pattern.compile(
            "([-+]?)" // sign
                    + "P" // start
                    + "(?:([-+]?[0-9]+)W)?" // weeks
                    + "(?:([-+]?[0-9]+)D)?" // days
                    + "(T" // start time
                    + "(?:([-+]?[0-9]+)H)?" // hours
                    + "(?:([-+]?[0-9]+)M)?" // minutes
                    + "(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?" // seconds
                    + ")?", // end time
            Pattern.CASE_INSENSITIVE);


    public static boolean isSameDay(long currentTimeMillis, long lastTimeMillis) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(currentTimeMillis);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(lastTimeMillis);
        int dayOfYear1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int dayOfYear2 = calendar2.get(Calendar.DAY_OF_YEAR);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && dayOfYear1 == dayOfYear2;
    }

    public static String parseDays(CharSequence duration) {
        // Null or empty input, no full match, a zero total and a parse error all give an empty
        // string.
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        try {
            Matcher matcher = isoDurationPattern.matcher(duration);
            boolean matches = matcher.matches();
            if (!matches) {
                return "";
            }

            String group3 = matcher.group(3);
            String time = "T";
            boolean isDay = !time.equals(group3);
            String group5 = matcher.group(5);
            boolean hasTime = !time.equals(group5);

            if (!isDay || !hasTime) {
                return "";
            }

            String weeksText = matcher.group(2);
            String daysText = matcher.group(3);
            int daysNum = 0;
            if (!TextUtils.isEmpty(weeksText)) {
                // Weeks count as 7 days each and add to the days: P2W3D gives 14 + 3 = 17,
                // returned as "17". The sign in group 1 isn't applied, and time parts don't count,
                // so PT5H gives an empty string.
                daysNum += Integer.valueOf(weeksText) * 7;
            }
            if (!TextUtils.isEmpty(daysText)) {
                daysNum += Integer.valueOf(daysText);
            }
            return daysNum == 0? "" : String.valueOf(daysNum);
        } catch (Exception e) {
            Log.e("TimeUtil", "parseDay: " + e);
        }
        return "";
    }
}
