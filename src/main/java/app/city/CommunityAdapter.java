/*
 * Supplies community rows to FilterListAdapter: nameOf gives each row's text from the community
 * name, and onSelected hands a tapped community to the listener.
 */
package app.city;

import android.content.Context;

import thwy.cust.android.bean.Select.CommunityBean;

/**
 * Community list of the lease filter popup; a tapped row goes to the listener.
 */
public class CommunityAdapter extends FilterListAdapter<CommunityBean> {
    private OnCommunitySelectedListener listener;

    public CommunityAdapter(Context context, OnCommunitySelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    String nameOf(CommunityBean community) {
        return community.getCommName();
    }

    @Override
    void onSelected(CommunityBean community) {
        // With no listener, a tap is simply ignored.
        if (listener != null) listener.onCommunitySelected(community);
    }

    public interface OnCommunitySelectedListener {
        void onCommunitySelected(CommunityBean community);
    }
}
