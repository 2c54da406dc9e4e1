package host;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures the tests hand to the app, written to its cache dir. */
public final class Pictures {
    private Pictures() {
    }

    /** A 600x800 gradient with a round skin-coloured shape in the middle (the face stand-in finds one face). */
    public static File portrait(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 800; y++) {
            for (int x = 0; x < 600; x++) {
                int dx = x - 300;
                int dy = y - 400;
                bitmap.setPixel(x, y, dx * dx + dy * dy < 150 * 150 ? 0xFFE0B090
                        : 0xFF000000 | (x * 255 / 600) << 16 | (y * 255 / 800) << 8 | 0x40);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Each channel of the two colours within 24 of the other's (a JPEG's error). */
    public static boolean sameColour(int expected, int actual) {
        return sameColour(expected, actual, 24);
    }

    /** Each channel of the two colours less than within apart. */
    public static boolean sameColour(int expected, int actual, int within) {
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) >= within) {
                return false;
            }
        }
        return true;
    }

    public static void assertSameColour(int expected, int actual) {
        assertSameColour(expected, actual, 24);
    }

    public static void assertSameColour(int expected, int actual, int within) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), sameColour(expected, actual, within));
    }
}
