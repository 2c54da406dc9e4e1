/*
 * Flip choices: none, horizontal, vertical, or both axes together.
 */
package app.util;

public enum FlipDirection {
    NONE,
    HORIZONTAL,
    VERTICAL,
    HORIZONTAL_VERTICAL
}
