/*
 * Sorts the device into a performance level and stores it in preferences under "phoneType". A CPU
 * list comes from a saved copy in the files directory or the bundled asset, and downloadConfig
 * replaces it with a remote copy. detectCpuLevel matches the CPU name or phone model against that
 * list and otherwise falls back to the clock rate. Without a loaded list only the clock rule
 * applies, so a load should come before detection. getPhoneType lets the remote config value
 * vnnModel override the result.
 */
package app.manager;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.ar.bean.CpuInfo;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import app.util.FileUtils;
import app.ar.feature.ArEditStateTracker;
import app.edit.util.ImageUtils;
import d.m.a.http.ResponseCallback;
import app.util.AssetCopier;
import app.util.RemoteUrls;
import app.util.ThreadUtil;
import app.prefs.PrefsManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CpuInfoManager {

    public static final CpuInfoManager instance = new CpuInfoManager();

    public List<CpuInfo> cpuInfos;
    /**
     * 0 is low end, 1 is high end by clock rate and 2 is a list match; it stays 0 until a
     * detection runs.
     */
    public int cpuLevel = 0;

    /**
     * With vnnModel 1 a list match is lowered to 1 and returned, while other levels fall through
     * to the stored value, which can still be 2 from an earlier match. vnnModel 2 forces 0.
     * Otherwise the stored level is returned, or detected when none is stored.
     */
    public int getPhoneType() {
        if (ConfigManager.getInstance().getConfig().vnnModel == 1) {
            detectCpuLevel();
            if (cpuLevel == 2) {
                cpuLevel = 1;
                return 1;
            }
        } else if (ConfigManager.getInstance().getConfig().vnnModel == 2) {
            cpuLevel = 0;
            return 0;
        }

        if (PrefsManager.getInstance().getSpUtil().preferences.getInt("phoneType", -1) != -1) {
            return PrefsManager.getInstance().getSpUtil().preferences.getInt("phoneType", -1);
        } else {
            detectCpuLevel();
            return cpuLevel;
        }
    }

    /**
     * Only level 1 counts, so a list match (level 2) is not high end.
     */
    public boolean isHighEnd() {
        return cpuLevel == 1;
    }

    /**
     * Low end: level 0 (slow clock and no list match).
     */
    public boolean isLowEndDevice() {
        return cpuLevel == 0;
    }

    /**
     * Loads and detects locally first so a level exists before the network answers. On success the
     * list is replaced, detection repeats and the raw text is written in the background for later
     * loadConfig calls. Parse failures are ignored and keep the old list.
     */
    public synchronized void downloadConfig() {
        loadConfig(); // init cpuInfos
        detectCpuLevel();

        //request json
        String urlString = RemoteUrls.buildVersionedUrl("ar/config/cpu_info.json");
        String filePath = App.context.getFilesDir() + File.separator + "ar/config/cpu_info.json";
        ImageUtils.httpGet(urlString, new com.fasterxml.jackson.core.type.TypeReference<String>() {
        }, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    cpuInfos = JSON.parseArray(data, CpuInfo.class);
                    detectCpuLevel();
                    ThreadUtil.executor.execute(() -> FileUtils.writeFile(data, filePath));
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(ResponseBean error) {
                Log.e("TAG", "download config file error:" + urlString);
            }
        });
    }

    public synchronized void loadConfig() {
        // Reads only when no list is held, so a downloaded list already in memory is kept.
        if (null == cpuInfos || cpuInfos.size() == 0) {
            String filePath = App.context.getFilesDir() + File.separator + "ar/config/cpu_info.json";
            String content = null;
            try {
                if (new File(filePath).exists()) {
                    content = FileUtils.readFile(filePath);
                }
                if (TextUtils.isEmpty(content)) {
                    InputStream inputStream = AssetCopier.instance.openAsset("ar/config" +
                            "/cpu_info.json");
                    content = FileUtils.readStream(inputStream);
                    inputStream.close();
                }
                cpuInfos = JSON.parseArray(content, CpuInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void detectCpuLevel() {
        // The frequency value is divided by 10^9; e.g. 6.0E9 gives 6.0, above 5.5, so level 1.
        float cpuRate = ImageUtils.getCpuFrequency() / 1E09F;

        if (cpuInfos != null) {
            for (CpuInfo cpuInfo : cpuInfos) {
                String cpuName = "";
                try {
                    // The file is reread for each list entry and only its last line is kept. When
                    // that line holds "Hardware", the text after the colon is the CPU name;
                    // otherwise Build.HARDWARE is used.
                    FileReader fr = new FileReader("/proc/cpuinfo");
                    BufferedReader in = new BufferedReader(fr);
                    String line;
                    while ((line = in.readLine()) != null) {
                        cpuName = line;
                    }
                    in.close();
                    if (cpuName.contains("Hardware")) {
                        cpuName = cpuName.split(":\\s+", 2)[1];
                    } else {
                        cpuName = Build.HARDWARE;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    cpuName = Build.HARDWARE;
                } catch (IOException e) {
                    e.printStackTrace();
                    cpuName = Build.HARDWARE;
                }

                String modelName = Build.MODEL;

                if (null != cpuName) {
                    if (null != cpuInfo.cpuName) {
                        // Containment in either direction matches the CPU name, and an entry
                        // without a CPU name matches on the exact model. A match stores level 2
                        // and returns before the low-end flag below is set.
                        if (cpuInfo.cpuName.equals(cpuName) || cpuInfo.cpuName.contains(cpuName) || cpuName.contains(cpuInfo.cpuName)) {
                            cpuLevel = 2;
                            PrefsManager.getInstance().getSpUtil().putInt("phoneType", cpuLevel);
                            return;
                        }
                    } else if (null != cpuInfo.modelName && cpuInfo.modelName.equals(modelName)) {
                        cpuLevel = 2;
                        PrefsManager.getInstance().getSpUtil().putInt("phoneType", cpuLevel);
                        return;
                    }
                }
            }
        }

        // A rate of exactly 5.5 fits neither branch and leaves cpuLevel unchanged.
        if (cpuRate < 5.5) {
            cpuLevel = 0;
        } else if (cpuRate > 5.5) {
            cpuLevel = 1;
        }

        //沒有缓存数据的时候，需要初始化，有缓存的话，不需要每次都赋值
        if (PrefsManager.getInstance().getSpUtil().preferences.getInt("phoneType", -1) == -1) {
            PrefsManager.getInstance().getSpUtil().putInt("phoneType", cpuLevel);
        }
        ArEditStateTracker.getInstance().lowEndDevice = instance.isLowEndDevice();
    }
}
