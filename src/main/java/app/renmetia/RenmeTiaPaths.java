/*
 * Holds the fixed locations of the feature's local data: a root folder under
 * ImageUtils.getBaseDir() and several JSON files in its menu subfolder. It also holds a static
 * enabled flag that starts false.
 */
package app.renmetia;

import app.edit.util.ImageUtils;

import java.io.File;

public class RenmeTiaPaths {
    public static boolean enabled;
    /**
     * Each path is built once, when the class initializes, so a base dir that changes later is not
     * picked up. For base dir B, this path is B/renmetia/menu/renmetia_like.json.
     */
    public static final String likeJsonPath = ImageUtils.getBaseDir() + File.separator + "renmetia" + File.separator + "menu" + File.separator + "renmetia_like.json";
    public static final String myWorkJsonPath = ImageUtils.getBaseDir() + File.separator + "renmetia" + File.separator + "menu" + File.separator + "renmetia_mywork.json";
    public static final String reportJsonPath = ImageUtils.getBaseDir() + File.separator + "renmetia" + File.separator + "menu" + File.separator + "renmetia_report.json";
    /**
     * Unlike the JSON paths, this one ends with the separator, so file names can be appended
     * directly.
     */
    public static final String folderPath = ImageUtils.getBaseDir() + File.separator + "renmetia" + File.separator;
    public static final String newJsonPath = ImageUtils.getBaseDir() + File.separator + "renmetia" + File.separator + "menu" + File.separator + "renmetia_new.json";
    public static final String popularJsonPath = ImageUtils.getBaseDir() + File.separator + "renmetia" + File.separator + "menu" + File.separator + "renmetia_popular.json";
    public static final String recentSearchJsonPath = ImageUtils.getBaseDir() + File.separator + "renmetia" + File.separator + "menu" + File.separator + "renmetia_recent_search.json";
}
