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
        HomeToonRecommender recorder = this.store;
        String json = this.text;
        FileOutputStream os = null;
        try {
            if (recorder.recordFile == null) {
                File file = new File(recorder.recordFilePath());
                recorder.recordFile = new AtomicFile(file);
            }
            // finishWrite replaces the old file only after a full write, so a failure keeps the
            // previous record; failWrite drops the partial file.
            os = recorder.recordFile.startWrite();
            // Android's default charset is UTF-8, which matches the decoding in loadRecords.
            os.write(json.getBytes());
            recorder.recordFile.finishWrite(os);
        } catch (Exception e) {
            AtomicFile atomicFile = recorder.recordFile;
            if (atomicFile != null) {
                atomicFile.failWrite(os);
            }
            e.printStackTrace();
        }
    }
}
