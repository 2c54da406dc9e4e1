package app.shared.text.util;

/**
 * Short hand for building display text.
 */
public class StringBuilders {

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
