/*
 * Holds one server cartoon template group parsed from JSON, with its per-group processing settings
 * and its list of templates. Static helpers map a resource name to a local file path or to a
 * remote URL. The same relative name x maps to cartoon_res/x on the server and to cartoon_res/x
 * under the files directory, so local and remote names pair up.
 */
package lightcone.com.pack.bean;

import com.calvinia.cartoon.App;

import app.util.RemoteUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器卡通化模板组：一组共用同一卡通化模型/参数的模板（cartoonItem）。
 * 列表来自 assets/config/cartoon_resource.json（JSON 数组，每项一个组）。
 * 资源（素材、装饰、背景、distill 压缩包）放在服务器 cartoon_res/ 下，下载到外部文件目录 cartoon_res/。
 */
public class CartoonGroup {
    public int groupId;
    public String name;
    /**
     * 服务器卡通化任务类型
     */
    public int cartoonType;
    /**
     * 预下载的 distill 压缩包文件名，空表示没有
     */
    public String distill;
    /**
     * 2 用专门的人像分割，其他用普通分割
     */
    public int segType;
    /**
     * 超分模型：1 Waifu2x，其他 Facesr
     */
    public int enhanceModelType;
    /**
     * 1 表示超分时降噪
     */
    public int enhanceDeNoise;
    /**
     * 人脸框向上扩展的比例
     */
    public float headExtendProp;
    /**
     * Koloro 调色参数（JSON 文本），空表示不调色
     */
    public String koloroParam;
    /**
     * Starts as an empty list, so the field is non-null until something assigns it.
     */
    public List<CartoonItem> cartoonItem = new ArrayList<>();

    /**
     * 本地资源路径：外部文件目录 cartoon_res/ 下的相对路径
     */
    public static String getResourcePath(String path) {
        // Uses the internal files directory when getExternalFilesDir gives no external directory.
        File dir = App.context.getExternalFilesDir("cartoon_res");
        if (dir == null) {
            dir = new File(App.context.getFilesDir(), "cartoon_res");
        }
        // For example, path "background/a.png" gives <files dir>/cartoon_res/background/a.png.
        return dir.getAbsolutePath() + File.separator + path;
    }

    public static String getResourceUrl(String path) {
        // Prefixes the path with cartoon_res/ before RemoteUrls builds the full URL.
        return RemoteUrls.buildUrl("cartoon_res/" + path);
    }

    public static String getBackgroundUrl(String name) {
        // Background images sit under background/ both remotely and locally, so this URL and
        // getBackgroundLocalPath match for the same name.
        return getResourceUrl("background/" + name);
    }

    public static String getBackgroundLocalPath(String name) {
        return getResourcePath("background/" + name);
    }

    /**
     * 组内的一个模板
     */
    public static class CartoonItem {
        public int resId;
        public String name;
        public int pro;
        /**
         * true 时在本地编辑页打开，false 用服务器编辑页
         */
        public boolean isNewType;
        /**
         * true 时不做人像抠图
         */
        public boolean isNotCutOut;
        /**
         * true 时不做超分
         */
        public boolean isNotEnhance;
        /**
         * 素材图、装饰图、背景图的文件名，可为空
         */
        public String material;
        public String decoration;
        public String background;
        /**
         * 素材的叠加方式，0 表示不叠加
         */
        public int blendId;
        /**
         * 预览图，依次是原图、缩放图
         */
        public List<String> previews;
    }
}
