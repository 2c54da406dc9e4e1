/*
 * Creates a StringBuilder that already holds the given text.
 */
package base.text;

/**
 * StringBuilder shortcuts.
 */
public class StringBuilderUtil {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }
}
