/*
 * Stores six boolean switches and a Long dbId, which can be set one by one or all at once through
 * the full constructor.
 */
package thwy.cust.android.bean;

public class NotifyBean {
    private Long dbId;
    /**
     * All six switches start as true, so a bean built with the no-argument constructor has
     * everything enabled and a null dbId.
     */
    private boolean News = true;
    private boolean Notify = true;
    private boolean Manager = true;
    private boolean House = true;
    private boolean Caller = true;
    private boolean Community = true;

    public NotifyBean() {

    }

    /**
     * Takes every value at once, in field order; dbId may be null because it is a boxed Long.
     */
    public NotifyBean(Long dbId, boolean news, boolean notify, boolean manager, boolean house, boolean caller, boolean community) {
        this.dbId = dbId;
        News = news;
        Notify = notify;
        Manager = manager;
        House = house;
        Caller = caller;
        Community = community;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    /**
     * The boolean getters use the get prefix, so tools that look for isNews-style names will not
     * find them.
     */
    public boolean getNews() {
        return News;
    }

    public void setNews(boolean news) {
        News = news;
    }

    public boolean getNotify() {
        return Notify;
    }

    public void setNotify(boolean notify) {
        Notify = notify;
    }

    public boolean getManager() {
        return Manager;
    }

    public void setManager(boolean manager) {
        Manager = manager;
    }

    public boolean getHouse() {
        return House;
    }

    public void setHouse(boolean house) {
        House = house;
    }

    public boolean getCaller() {
        return Caller;
    }

    public void setCaller(boolean caller) {
        Caller = caller;
    }

    public boolean getCommunity() {
        return Community;
    }

    public void setCommunity(boolean community) {
        Community = community;
    }
}
