/*
 * Stateless Runnable, shared through INSTANCE, that shows the purchase-failed toast string when
 * run.
 */
package app.manager;

import app.util.ToastUtil;
import com.calvinia.cartoon.R;

public final class ToastRunnable2 implements Runnable {

  public static final ToastRunnable2 INSTANCE = new ToastRunnable2();
  
  @Override
  public final void run() {
    ToastUtil.showToast(R.string.purchase_failed);
  }
}
