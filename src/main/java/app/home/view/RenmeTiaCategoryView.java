/*
 * Frame view that inflates the category layout into itself and sets up its pull-to-refresh header.
 * The host activity is taken from the context only when the context is a MainActivity or a
 * FaceMixAlbumActivity. The inflation step depends on that activity being set.
 */
package app.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.LayoutRenmetiaCategoryBinding;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;

/*
这是一个自定义视图类，用于显示分类目录的界面。它继承自FrameLayout。
在构造函数中，通过LayoutInflater将布局文件layout_renmetia_category.xml加载到视图中。
*/
public class RenmeTiaCategoryView extends FrameLayout {

    public Context context;

    public Activity activity;

    public LayoutRenmetiaCategoryBinding categoryBinding;

    public RenmeTiaCategoryView(@NonNull Context context) {
        super(context, null, 0);
        this.context = context;
        // The context must be one of these two activities, because the layout inflater used below
        // comes from activity.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else if (context instanceof FaceMixAlbumActivity) {
            activity = (FaceMixAlbumActivity) context;
        }

        // layout_renmetia_category.xml加载到视图中。
        View rootView = activity.getLayoutInflater().inflate(R.layout.view_renmetia_category, this, false);
        addView(rootView);
        // categoryBinding is ready when the constructor returns. CategoryRefreshRunnable and
        // CategoryRefreshTask read its refreshLayout.
        categoryBinding = LayoutRenmetiaCategoryBinding.bind(rootView);

        // Header setup mirrors RenmeTiaSearchView line for line.
        d.n.a.a.a.a_2 header = new d.n.a.a.a.a_2(this.context);
        header.j(Color.parseColor("#FF646FFF"));
        header.k = d.n.a.a.b.b.c_2.a;
        categoryBinding.refreshLayout.u(header);
        categoryBinding.refreshLayout.O = false;
        categoryBinding.refreshLayout.r(true);
    }
}
