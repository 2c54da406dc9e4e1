/*
 * Writes a text snapshot to HomeToonRecommender's record file through AtomicFile. If loadRecords
 * never set recordFile, this task creates it and stores it on the recommender for later writes.
 */
package app.home.refresh;

import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;

public class RecordFileWriteTask implements Runnable {
    public final HomeToonRecommender store;
    public final String text;

    public RecordFileWriteTask(HomeToonRecommender store, String text) {
        this.store = store;
        this.text = text;
    }

    @Override
    public void run() {
        FileOutputStream os = null;
        try {
            if (store.recordFile == null) {
                File file = new File(store.recordFilePath());
                store.recordFile = new AtomicFile(file);
            }
            // finishWrite replaces the file as a whole. On failure, failWrite discards the partial
            // data, and os is still null if startWrite itself threw.
            os = store.recordFile.startWrite();
            // getBytes uses the platform default charset, while loadRecords decodes the file as
            // UTF-8.
            os.write(text.getBytes());
            store.recordFile.finishWrite(os);
        } catch (Exception e) {
            AtomicFile atomicFile = store.recordFile;
            if (atomicFile != null) {
                atomicFile.failWrite(os);
            }
            e.printStackTrace();
        }
    }
}
