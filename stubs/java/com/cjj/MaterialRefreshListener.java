// Stand-in for com.cjj.MaterialRefreshListener (MaterialRefreshLayout 1.3.0, not served by Maven
// Central): told when the user pulls to refresh or to load more, and when a refresh finishes.
package com.cjj;

public abstract class MaterialRefreshListener {

    public void onfinish() {
    }

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
