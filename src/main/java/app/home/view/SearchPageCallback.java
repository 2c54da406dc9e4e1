package app.home.view;

import d.m.a.o.j.renmetia.RenmeTiaService;

/**
 * A search of the works page (first page or next page): its result tasks reach the page through
 * host.page.
 */
public abstract class SearchPageCallback implements RenmeTiaService.SearchCallback {
    /** the callback under the name the result tasks read */
    public final SearchPageCallback host = this;
    public final RenmeTiaPage page;

    public SearchPageCallback(RenmeTiaPage page) {
        this.page = page;
    }
}
