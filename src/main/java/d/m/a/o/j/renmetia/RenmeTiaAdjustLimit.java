/*
 * Decides whether an adjustment is allowed: VIP access always allows it, otherwise the remaining
 * count read from shared preferences must be above zero.
 */
package d.m.a.o.j.renmetia;

import app.manager.BillingManager;
import app.evvito.EvviToManager;

public class RenmeTiaAdjustLimit {

    public static RenmeTiaAdjustLimit instance;

    public static RenmeTiaAdjustLimit getInstance() {
        if (instance == null) {
            synchronized (RenmeTiaAdjustLimit.class) {
                if (instance == null) {
                    instance = new RenmeTiaAdjustLimit();
                }
            }
        }
        return instance;
    }

    public boolean canAdjust() {
        if (BillingManager.hasVipAccess()) {
            return true;
        }
        return getRemainingTimes() > 0;
    }

    /**
     * The remaining count is the stored limit (-1 when unset) minus the used count once any use is
     * recorded; for example, limit 3 with 1 used gives 2, and an unset limit with nothing used
     * gives -1, so canAdjust refuses.
     */
    public int getRemainingTimes() {
        int times = EvviToManager.getInstance().spManager.preferences.getInt("renmeTiaAdjustLimitTimes", -1);
        if (hasUsedAdjust()) { // 使用过之后，显示的剩余次数 = 正常剩余次数 - 调整之后被使用的次数
            times -= EvviToManager.getInstance().spManager.preferences.getInt("usedRenmeTiaAdjustTimes", 0);
        }
        return times;
    }

    public boolean hasUsedAdjust() {
        return EvviToManager.getInstance().spManager.preferences.getInt("usedRenmeTiaAdjustTimes", 0) > 0;
    }

}
