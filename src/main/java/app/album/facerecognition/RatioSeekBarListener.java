/*
 * Shows the seek bar value as a ratio in the text label; the touch-tracking callbacks do nothing.
 */
package app.album.facerecognition;

import android.widget.SeekBar;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import java.util.Locale;

/**
 * 进度改变
 */
public class RatioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    public final TestFaceNeckActivity activity;
    
    public RatioSeekBarListener(TestFaceNeckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the bound seek bar instead of the progress argument, which here is the same value;
        // 150 shows as 0.500 with three decimals.
        float ratio = activity.binding.ratioSeekBar.getProgress() / 300f;
        activity.binding.ratioText.setText(String.format(Locale.ROOT, "当前脖子高度占宽度的比例:%.03f", ratio));
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    
    }
}
