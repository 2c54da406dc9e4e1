/*
 * Names the four sides of a rectangle, plus ALL for every side.
 */
package app.util;

public enum Edge {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    ALL
}
