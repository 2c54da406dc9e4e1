package common.text;

/**
 * Unique file names from a prefix.
 */
public class StringConcat {

    public static StringBuilder builder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /** prefix + current milliseconds + ".jpg", e.g. camera-1700000000000.jpg */
    public static String build(StringBuilder prefix) {
        return prefix.append(System.currentTimeMillis()).append(".jpg").toString();
    }
}
