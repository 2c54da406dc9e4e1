/*
 * Frame view that builds the search panel. It inflates the search layout, fills the recent labels
 * from RenmeTiaManager's search history and the hot labels from PopularSearchManager's cached
 * popular search, and wires the input, icons and text watcher to helper listeners that hold this
 * view. It finishes by setting up the refresh header. The page installs a SearchListener through
 * setSearchListener, as LayoutSetupTask does.
 */
package app.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.LayoutRenmetiaSearchBinding;
import com.calvinia.cartoon.feature.renmetia.bean.FBSearch;

import java.util.List;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.manager.PopularSearchManager;

/*
这个类是 "RenmeTia" 功能中使用的自定义搜索视图。它使用了一个 LayoutRenmetiaSearchBinding 对象 binding 来管理布局中的各个 UI 元素，比如输入框、按钮、文本标签、列表等。
*/
public class RenmeTiaSearchView extends FrameLayout {

    public StringBuilder searchKeyword;

    public Context context;

    public SearchListener searchListener;

    public LayoutRenmetiaSearchBinding binding;

    public boolean mainHome;

    /**
     * Callback that receives the keyword string of a submitted search.
     */
    public interface SearchListener {
        void onSearch(String keyword);
    }

    public RenmeTiaSearchView(@NonNull Context context) {
        super(context, null, 0);
        this.context = context;
        // The context is cast to Activity, so a context that is not an Activity makes construction
        // throw ClassCastException.
        View rootView =
            ((Activity) context).getLayoutInflater().inflate(R.layout.view_renmetia_search, this, false);
        addView(rootView);
        binding = LayoutRenmetiaSearchBinding.bind(rootView);

        searchKeyword = new StringBuilder();

        // 加载用户的最近搜索关键词列表
        List<String> recentSearches = RenmeTiaManager.getInstance().getSearchHistory();
        // 在 recentLabelView 组件中显示最近搜索关键词列表
        binding.recentLabelView.setDataList(recentSearches);
        // 设置 recentLabelView 组件的回调函数
        binding.recentLabelView.setCallBack(new KeywordInserter(this));

        // 加载热门搜索关键词
        FBSearch popularSearches = PopularSearchManager.instance.popularSearch;
        // 如果热门搜索关键词不为空，则将其显示在 hotLabelView 组件中
        if (popularSearches != null) {
            binding.hotLabelView.setDataList(popularSearches.searches);
        }
        // 设置 hotLabelView 组件的回调函数
        binding.hotLabelView.setCallBack(new EvvitoSearchResultHandler(this));

        // The editor action, title, back icon, search icon and text changes each get a separate
        // helper listener that keeps a reference to this view.
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        binding.titleText.setOnClickListener(new HideKeyboardClick(this));
        binding.backIcon.setOnClickListener(new TextClickListener(this));
        binding.searchIcon.setOnClickListener(new SearchIconClickListener(this));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // Same refresh header setup as RenmeTiaCategoryView, including the color literal; keep
        // the two in step.
        d.n.a.a.a.a_2 header = new d.n.a.a.a.a_2(this.context);
        header.j(Color.parseColor("#FF646FFF"));
        header.k = d.n.a.a.b.b.c_2.a;
        binding.refreshLayout.u(header);
        binding.refreshLayout.O = false;
        binding.refreshLayout.r(true);
    }

    public void setMainHome(boolean mainHome) {
        this.mainHome = mainHome;
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
