/*
 * Returns a random int with both ends included. Reversed bounds are swapped, so (5, 3) yields 3, 4
 * or 5.
 */
package app.util;

import java.util.Random;

public class RandomUtil {

    public static final Random random = new Random();

    public static int randomInRange(int min, int max) {
        if (max < min) {
            int temp = max;
            max = min;
            min = temp;
        }
        return random.nextInt(max - min + 1) + min;
    }
}
