package common.config;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器地址配置：资源、配置文件和接口都从同一个服务器根地址取。
 * The root is the Java system property "cartoon.server" (default http://127.0.0.1:8765/); it is
 * read on every call, so a value set before the first request is used.
 */
public class RemoteConfig {
    public static final String SERVER_PROPERTY = "cartoon.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

    public static RemoteConfig instance;

    /**
     * Folder of the resource files under the server root, e.g. root + "res/config/config.json".
     */
    public String resourceDir = "res";
    public final Server cdnServer = new Server();
    public final Server originServer = new Server();
    /**
     * Feature switches; a key that is not here is off.
     */
    public final Map<String, Boolean> switches = new HashMap<>();

    public static class Server {
        /** Always ends with "/". */
        public String baseUrl;
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /**
     * The server root with a trailing "/".
     */
    public static String getServerRoot() {
        String root = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(root)) {
            root = DEFAULT_SERVER;
        }
        root = root.trim();
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        return root;
    }

    public Server getCdnServer() {
        cdnServer.baseUrl = getServerRoot();
        return cdnServer;
    }

    public Server getOriginServer() {
        originServer.baseUrl = getServerRoot();
        return originServer;
    }

    /**
     * root + resourceDir + "/" + path; cdn picks the CDN entry, otherwise the origin one (both
     * share the one root).
     */
    public String getResourceUrl(boolean cdn, String path) {
        Server server = cdn ? getCdnServer() : getOriginServer();
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return server.baseUrl + resourceDir + "/" + p;
    }

    public static boolean isEnabled(String key) {
        Boolean on = getInstance().switches.get(key);
        return on != null && on;
    }

    /**
     * code is the HTTP status, or -1 when no response arrived.
     */
    public void reportDownloadError(Throwable e, int code, String url) {
        Log.e("RemoteConfig", "download error " + code + " " + url, e);
    }
}
