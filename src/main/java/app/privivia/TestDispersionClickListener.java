/*
 * On click, builds a new Dispersion from the activity's current dispersionKey and switches the
 * test screen from selecting to showing the result. The selector and tip views are hidden, the
 * edit view becomes invisible, and the result view is shown.
 */
package app.privivia;

import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

public final class TestDispersionClickListener implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    public TestDispersionClickListener(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.dispersion = new Dispersion(activity.dispersionKey);
        activity.binding.selectorView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the edit view's space in the layout while the result
        // view is visible.
        activity.binding.editView.setVisibility(View.INVISIBLE);
        activity.binding.tipView.setVisibility(View.GONE);
        activity.binding.resultView.setVisibility(View.VISIBLE);
    }
}
