/*
 * Calls dismiss on the helper field of the given HairEditActivityCallback2 when run; it keeps no
 * state beyond that holder.
 */
package app.haircut.edit;

public class HairEditDismissRunnable implements Runnable {
    public final HairEditActivityCallback2 callbackHolder;

    public HairEditDismissRunnable(HairEditActivityCallback2 callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callbackHolder.helper.dismiss();
    }
}
