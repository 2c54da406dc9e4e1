/*
 * Organises filters into ordered chains over one source bitmap, links each added filter to the one
 * before it, and later renders and frees them. startChain or startChainWithBitmap must come first,
 * because adding reads currentChain. outputFilter must be assigned by the caller before release,
 * which renders it last and then destroys it and every filter in the chains.
 */
package app.filter;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FilterPipeline {

    public Bitmap sourceBitmap;
    public List<BaseFilter> allFilters = new ArrayList<>();
    public BaseFilter outputFilter;
    public List<LinkedList<BaseFilter>> chains = new ArrayList<>();
    public LinkedList<BaseFilter> currentChain;

    public FilterPipeline(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    public FilterPipeline startChain(BaseFilter baseFilter) {
        LinkedList<BaseFilter> chain = new LinkedList<>();
        chains.add(chain);
        chain.add(baseFilter);
        currentChain = chain;
        return this;
    }

    public FilterPipeline startChainWithBitmap(BaseFilter baseFilter) {
        LinkedList<BaseFilter> chain = new LinkedList<>();
        chains.add(chain);
        chain.add(baseFilter);
        // Only chains started this way get the source bitmap, on input 0.
        baseFilter.setBitmap(0, sourceBitmap, false);

        currentChain = chain;
        return this;
    }

    public FilterPipeline addFilter(BaseFilter baseFilter) {
        // The current tail is connected to input 0 of the new filter, so filters are linked in the
        // order they are added.
        BaseFilter priorFilter = currentChain.getLast();
        currentChain.add(baseFilter);
        baseFilter.connect(0, priorFilter, true);
        return this;
    }

    public FilterPipeline addFilterAt(BaseFilter baseFilter, int index) {
        BaseFilter priorFilter = currentChain.getLast();
        currentChain.add(baseFilter);
        // Works like addFilter, but the prior filter feeds the given input index instead of 0.
        baseFilter.connect(index, priorFilter, true);
        return this;
    }

    public void release() {
        // render every filter of each chain except the chain's last one
        for (LinkedList<BaseFilter> chain : chains) {
            // For chains of sizes 3 and 2, this renders chain0[0], chain0[1] and chain1[0], then
            // outputFilter.
            for (int i = 0; i < chain.size() - 1; i++) {
                Log.d("FilterPipeline", chain.get(i).getClass().getSimpleName());
                chain.get(i).render();
            }
        }
        Log.d("FilterPipeline", outputFilter.getClass().getSimpleName());
        outputFilter.render();
        sourceBitmap = null;
        outputFilter.destroy();
        outputFilter = null;
        currentChain.clear();
        currentChain = null;
        allFilters.clear();
        for (LinkedList<BaseFilter> chain :chains) {
            for (BaseFilter baseFilter : chain) {
                baseFilter.destroy();
            }
            chain.clear();
        }
        chains.clear();
    }

}
