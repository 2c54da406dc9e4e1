/*
 * Rounds pixel areas onto a fixed ladder of square sizes so nearby sizes share one cache size.
 */
package app.render.cache;

import java.util.Arrays;

public class SizeSnapper {
    /**
     * Must stay in ascending order, since binarySearch relies on sorted input.
     */
    public static final int[] sizes = new int[] {
            100 * 100, 200 * 200, 300 * 300, 500 * 500, 800 * 800,
            1300 * 1300, 2100 * 2100, 3400 * 3400,
    };

    // Snaps a pixel area to the closest entry of sizes; on a tie the smaller one wins.
    public static int snapToSize(int area) {
        int index = Arrays.binarySearch(sizes, area);
        if (index < 0) {
            // Insertion point: areas below 10000 give 0 and areas above 3400 squared clamp to the
            // last entry; e.g. 120000 falls between 90000 and 250000 and returns 90000.
            index = -index - 1;
            if (index == 0) {
                index = 0;
            } else if (index == sizes.length) {
                index = sizes.length - 1;
            } else {
                int first = sizes[index - 1];
                int second = sizes[index];
                if (Math.abs(first - area) > Math.abs(second - area)) {
                    index = index;
                } else {
                    index = index - 1;
                }
            }
        }
        return sizes[index];
    }
}
