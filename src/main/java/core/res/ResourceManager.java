/*
 * Lazily creates one shared instance. Its preload makes each resource subfolder under both the
 * cartoon and the mix resource roots, then marks itself done.
 */
package core.res;

import com.calvinia.cartoon.bean.MixItem;

import java.io.File;

import lightcone.com.pack.bean.CartoonGroup;

/**
 * 模板资源的本地目录。preload 在启动时建好卡通模板（cartoon_res/）和组合模板（mix/）的资源子目录，
 * 之后的下载直接写入。
 */
public class ResourceManager {
    private static ResourceManager instance;

    public static final String[] RESOURCE_DIRS = {"material", "decoration", "background", "mask", "lutFilter", "distill"};

    public boolean preloaded;

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public synchronized void preload() {
        if (preloaded) {
            return;
        }
        for (String dir : RESOURCE_DIRS) {
            // mkdirs leaves existing folders alone and also creates missing parents.
            new File(CartoonGroup.getResourcePath(dir)).mkdirs();
            new File(MixItem.getResourcePath(dir)).mkdirs();
        }
        // Set whatever mkdirs returned, so later calls skip the loop.
        preloaded = true;
    }
}
