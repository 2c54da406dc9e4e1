/*
 * Model names that EraserHelper matches against Build.MODEL, forcing cache size 4.
 */
package eraser.helper;

public class DeviceModels {
    public static String[] models = new String[]{
            "SM-G9200",
    };
}
