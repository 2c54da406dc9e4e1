/*
 * Keeps the pay mode, the payment-guide flag and a few usage counters in one private
 * SharedPreferences file, reached through a lazily created singleton. Every Store field holds the
 * same wrapper, so a value written through one is read back through any other. The pay mode is
 * rolled once against the remote percentage and stored, and later calls return the stored value.
 * Only needRefresh lives in memory, and it is lost when the process ends.
 */
package app.evvito;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.config.Config;

import app.manager.ConfigManager;

import java.util.Random;

/**
 * 付费方式和各功能使用次数的记录（SharedPreferences "EvviToManager"）。
 * prefs / store / spUtil / storage / spHelper / spManager 是同一个存储的不同叫法。
 * <p>
 * 付费方式（getPayMode 及其别名）：0 先出结果，结果页前弹一次付费引导；1 点付费模板时就进付费页。
 * 第一次读取时按远程配置 paymentModeProbability（百分比）决定取 1 的概率，之后固定不变。
 */
public class EvviToManager {

    public static final String SP_NAME = "EvviToManager";

    public static final String KEY_PAY_MODE = "paymentMode";
    /**
     * 付费引导页已经弹过（由付费引导页写入）
     */
    public static final String KEY_GUIDE_SHOWN = "hasShowPurchaseGuide";
    public static final String KEY_RATING_STATE = "ratingState";
    public static final String KEY_DOUBLE_TEMPLATE_CLICKS = "doubleTemplateClickTimes";

    /**
     * volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile EvviToManager instance;

    /**
     * SharedPreferences 的简单封装：preferences / sharedPreferences / prefs 是同一个对象
     */
    public static class Store {
        public final SharedPreferences preferences;
        public final SharedPreferences sharedPreferences;
        public final SharedPreferences prefs;

        public Store(SharedPreferences sp) {
            preferences = sp;
            sharedPreferences = sp;
            prefs = sp;
        }

        /**
         * apply writes to disk asynchronously, but the new value can be read from this
         * SharedPreferences at once.
         */
        public void putInt(String key, int value) {
            preferences.edit().putInt(key, value).apply();
        }

        public void put(String key, int value) {
            putInt(key, value);
        }

        public void putBoolean(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }

        public int getInt(String key, int defValue) {
            return preferences.getInt(key, defValue);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return preferences.getBoolean(key, defValue);
        }
    }

    public final Store prefs;
    public final Store store;
    public final Store spUtil;
    public final Store storage;
    public final Store spHelper;
    public final Store spManager;

    /**
     * 有新作品生成，回到列表页时需要刷新
     */
    public volatile boolean needRefresh;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads from both creating one.
     */
    public static EvviToManager getInstance() {
        if (instance == null) {
            synchronized (EvviToManager.class) {
                if (instance == null) {
                    instance = new EvviToManager(App.context);
                }
            }
        }
        return instance;
    }

    public EvviToManager(Context context) {
        Store s = new Store(context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
        prefs = s;
        store = s;
        spUtil = s;
        storage = s;
        spHelper = s;
        spManager = s;
    }

    // ------------------------------------------------------------------ 付费方式

    public synchronized int getPayMode() {
        int mode = prefs.getInt(KEY_PAY_MODE, -1);
        // -1 marks a mode that was never rolled; synchronized keeps two first callers from rolling
        // and storing different modes.
        if (mode == -1) {
            int probability = 0;
            ConfigManager configManager = ConfigManager.getInstance();
            Config config = configManager.config;
            if (config != null) {
                probability = config.paymentModeProbability;
            }
            // nextInt(100) gives 0 to 99, so probability 30 yields mode 1 for 30 of the 100
            // values. With no config the probability stays 0 and the mode is always 0.
            mode = new Random().nextInt(100) < probability ? 1 : 0;
            prefs.putInt(KEY_PAY_MODE, mode);
        }
        return mode;
    }

    /**
     * getMode, getStatus and getFreeCount all return the pay mode.
     */
    public int getMode() {
        return getPayMode();
    }

    public int getStatus() {
        return getPayMode();
    }

    public int getFreeCount() {
        return getPayMode();
    }

    /**
     * 付费引导页是否已经弹过；弹过之后不再需要为它准备结果图
     */
    public boolean isGuideShown() {
        return prefs.getBoolean(KEY_GUIDE_SHOWN, false);
    }

    /**
     * isUnlocked, hasFreeCredit and isEnabled all return the guide-shown flag.
     */
    public boolean isUnlocked() {
        return isGuideShown();
    }

    public boolean hasFreeCredit() {
        return isGuideShown();
    }

    public boolean isEnabled() {
        return isGuideShown();
    }

    // ------------------------------------------------------------------ 次数

    /**
     * 已生成的年龄视频次数
     */
    public int getUsedTimes() {
        return prefs.getInt("usedAgeVideoTimes", 0);
    }

    /**
     * 发型页为解锁看广告的次数
     */
    public int getUseHairAdTimes() {
        return prefs.getInt("useHairAdTimes", 0);
    }

    /**
     * 主页点击双人模板，计数加一
     */
    public void onDoubleTemplateClick() {
        // Reads the stored count (0 if absent) and writes it back plus one.
        prefs.putInt(KEY_DOUBLE_TEMPLATE_CLICKS, prefs.getInt(KEY_DOUBLE_TEMPLATE_CLICKS, 0) + 1);
    }

    // ------------------------------------------------------------------ 其它

    /**
     * 评分弹窗状态，-1 表示已评过不再弹
     */
    /**
     * 保存结果后，下次需要显示评分弹窗
     */
    public void setNeedShowRate(boolean needShowRate) {
        prefs.putBoolean("needShowRate", needShowRate);
    }

    /**
     * 服务器模板编辑页的引导是否已显示，按模板类型记录
     */
    public void setServerGuideShown(int type, boolean shown) {
        // The type is appended to the key, so type 3 is stored under sp.serverguide.idx3.
        prefs.putBoolean("sp.serverguide.idx" + type, shown);
    }

    public void setRatingState(int state) {
        prefs.putInt(KEY_RATING_STATE, state);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * 进入一个新的流程前清掉上一次留下的状态
     */
    public void reset() {
        // Only the in-memory refresh flag is cleared; stored values stay.
        needRefresh = false;
    }
}
