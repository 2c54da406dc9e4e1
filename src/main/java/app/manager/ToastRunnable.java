/*
 * Runnable that shows the purchase-failed string as a toast, shared as one instance.
 */
package app.manager;

import app.util.ToastUtil;
import com.calvinia.cartoon.R;

public final class ToastRunnable implements Runnable {

    public static final ToastRunnable instance = new ToastRunnable();

    @Override
    public final void run() {
        ToastUtil.showToast(R.string.purchase_failed);
    }
}
