/*
 * Loads the editor's panel groups from two JSON assets with fastjson and caches each list. Only
 * the main set is indexed, by id, in paramMap, and server params are left out. Each load method
 * reloads only while its list is null or empty, so a failed or empty load is tried again on the
 * next call. cloneGroups makes the per-group copies that RenmeTiaHistory stores as snapshots.
 */
package d.m.a.o.j.renmetia;

import com.calvinia.cartoon.feature.renmetia.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.renmetia.bean.FBPanelParam;

import app.util.AssetCopier;
import app.util.FileUtils;
import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenmeTiaParamManager {

    public static RenmeTiaParamManager instance;
    public List<FBEditPanelGroup> panelGroups;
    public List<FBEditPanelGroup> firstPanelGroups;

    public final HashMap<String, FBPanelParam> paramMap = new HashMap<>();

    public static RenmeTiaParamManager getInstance() {
        if (instance == null) {
            synchronized(RenmeTiaParamManager.class) {
                if (instance == null) {
                    instance = new RenmeTiaParamManager();
                }
            }
        }
        return instance;
    }

    public synchronized void loadPanelGroups() {
        if (panelGroups == null || panelGroups.size() == 0) {
            try {
                InputStream is = AssetCopier.instance.openAsset("config/renmetia_param.json");
                String json = FileUtils.readString(is);
                is.close();
                panelGroups = JSON.parseArray(json, FBEditPanelGroup.class);
                if (panelGroups != null && panelGroups.size() > 0) {
                    // Indexing runs only after a non-empty parse.
                    indexParams();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void loadFirstPanelGroups() {
        if (firstPanelGroups == null || firstPanelGroups.size() == 0) {
            try {
                InputStream is = AssetCopier.instance.openAsset("config/fb_param_first.json");
                String json = FileUtils.readString(is);
                is.close();
                firstPanelGroups = JSON.parseArray(json, FBEditPanelGroup.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Params marked isServer are skipped; when two params share an id, the later one in group
     * order overwrites the earlier entry.
     */
    public final void indexParams() {
        for (FBEditPanelGroup panelGroup : panelGroups) {
            for (FBPanelParam param : panelGroup.paramList) {
                if (param.isServer) {
                    continue;
                }
                paramMap.put(param.id, param);
            }
        }
    }

    /**
     * Null or empty input returns null rather than an empty list, so a saved history state then
     * carries null params; otherwise each group is copied through its own clone.
     */
    public List<FBEditPanelGroup> cloneGroups(List<FBEditPanelGroup> panelGroups) {
        if (panelGroups == null || panelGroups.size() == 0) {
            return null;
        }
        List<FBEditPanelGroup> clones = new ArrayList<>();
        for (FBEditPanelGroup panelGroup : panelGroups) {
            clones.add(panelGroup.clone());
        }
        return clones;
    }

}
