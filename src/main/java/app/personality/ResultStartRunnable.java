/*
 * Adds the generated image path to the intent that already carries the project, opens the result
 * screen, then finishes the upload screen so back does not return to it.
 */
package app.personality;

public class ResultStartRunnable implements Runnable {
    public final GenerateResultRunnable outer;
    public final String path;

    public ResultStartRunnable(GenerateResultRunnable outer, String path) {
        this.outer = outer;
        this.path = path;
    }

    @Override
    public  void run() {
        /*
         *跳转结果页
         * */
        outer.intent.putExtra("resultImagePath",path);
        outer.activity.startActivity(outer.intent);
        outer.activity.finish();
    }
}
