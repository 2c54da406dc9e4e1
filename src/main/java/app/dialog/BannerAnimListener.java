package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvinia.cartoon.R;

/**
 * 模板结果问卷：用户说说对这个结果哪里不满意，点发送把文字交给 callback。取消只关闭。
 */
public class BannerAnimListener extends ConfirmDialog {

    public interface ActivityResultCallback2 {
        default void onSubmit(String text) {
        }
    }

    public final ActivityResultCallback2 callback;
    public final EditText input;

    public BannerAnimListener(Context context, ActivityResultCallback2 callback) {
        super(context);
        this.callback = callback;
        setTitle(context.getString(R.string.editserve_questionnaire_title));
        input = new EditText(context);
        input.setHint(R.string.editserve_questionnaire_hint);
        input.setTextColor(Color.WHITE);
        input.setHintTextColor(Color.GRAY);
        if (optionsLayout != null) {
            optionsLayout.addView(input, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setLeftButton(context.getString(R.string.cancel), new ConfirmDialogListener() {
        });
        setRightButton(context.getString(R.string.editserve_questionnaire_send), new ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog, int which) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty() && BannerAnimListener.this.callback != null) {
                    BannerAnimListener.this.callback.onSubmit(text);
                }
                dialog.dismiss();
            }
        });
    }
}
