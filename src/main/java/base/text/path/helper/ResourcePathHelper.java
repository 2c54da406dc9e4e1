package base.text.path.helper;

import com.calvinia.cartoon.bean.MixItem;

/**
 * Download URL and local path of mix-template resources, built from a folder prefix and a file
 * name (e.g. "background/" + "sky.jpg").
 */
public class ResourcePathHelper {

    public static StringBuilder newPathBuilder(String folder) {
        return new StringBuilder().append(folder);
    }

    /** MixItem.getResourceUrl of folder + name */
    public static String getDownloadUrl(StringBuilder folder, String name) {
        return MixItem.getResourceUrl(folder.append(name).toString());
    }

    /** MixItem.getResourcePath of folder + name */
    public static String getDownloadPath(StringBuilder folder, String name) {
        return MixItem.getResourcePath(folder.append(name).toString());
    }
}
