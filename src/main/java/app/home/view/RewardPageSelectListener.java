package app.home.view;

import app.edit.util.ImageUtils;
import app.util.ResultCallback;

// Handles page selection in the reward view, updating the tab layout and view pager.
public class RewardPageSelectListener implements ResultCallback {
    public final RewardPage rewardPage;

    public RewardPageSelectListener(RewardPage rewardPage) {
        this.rewardPage = rewardPage;
    }

    @Override
    public void onResult(Object index) {
        // Expects an Integer; null or another type throws. The pager switches without smooth
        // scrolling.
        Integer pageIndex = (Integer) index;
        ImageUtils.selectTab(this.rewardPage.binding.featureList, pageIndex, true);
        this.rewardPage.binding.viewPager2.setCurrentItem(pageIndex.intValue(), false);
    }
}
