package app.cyvavo.task;

import app.evvito.EvviToManager;
import app.manager.BillingManager;

/**
 * A lazily created singleton that decides whether an age video can be generated. VIP access always
 * allows it. Otherwise the remaining count, computed as the stored limit minus EvviToManager's
 * used count, must be positive.
 */
public class AgeVideoQuota {
    public static AgeVideoQuota instance;

    public static AgeVideoQuota getInstance() {
        if (instance == null) {
            synchronized (AgeVideoQuota.class) {
                if (instance == null) {
                    instance = new AgeVideoQuota();
                }
            }
        }
        return instance;
    }

    /**
     * 是否可生成
     */
    public boolean canGenerate() {
        return BillingManager.hasVipAccess() || getRemainingTimes() > 0;
    }

    /**
     * 获取剩余次数
     */
    public int getRemainingTimes() {
        EvviToManager evviToManager = EvviToManager.getInstance();
        // Defaults to -1 when no limit is stored, so the remaining count is negative and
        // canGenerate is false without VIP. For example, a limit of 3 with 1 used gives 2
        // remaining.
        int limitTimes = evviToManager.store.preferences.getInt("ageVideoLimitTimes", -1);
        // 已有使用记录，减去使用次数
        if (EvviToManager.getInstance().getUsedTimes() > 0) {
            return limitTimes - EvviToManager.getInstance().getUsedTimes();
        }
        return limitTimes;
    }

}
