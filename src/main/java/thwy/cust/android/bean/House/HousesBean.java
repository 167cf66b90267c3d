/*
 * Holds one house or room binding record: customer, room, building, unit and relation data, plus a
 * local dbid. Most accessors just store and return a field. getCommName instead chooses its result
 * by reading the VERSION_TYPE string resource through App on every call, so it needs the App
 * instance to be available. There are three constructors: an empty one, a four-field one and a
 * full one that sets every field.
 */
package thwy.cust.android.bean.House;

import thwy.cust.android.R;
import thwy.cust.android.app.App;

public class HousesBean {


    /**
     * Leaves dbid at 0 and every String null.
     */
    public HousesBean() {
        super();
    }

    /**
     * dbid is a long kept alongside the String IDs, and an object built without it holds 0.
     */
    private long dbid;
    private String CustID;
    private String RoomID;
    private String CommName;
    private String CommID;
    private String BuildSNum;
    private String BuildName;
    private String UnitSNum;
    private String RoomSign;
    private String RoomName;
    /**
     * IsCust, IsTenant and IsHousehold are Strings, not booleans. getCommName only checks whether
     * IsCust starts with "1".
     */
    private String IsCust;
    private String IsTenant;
    private String IsHousehold;
    private String CustName;
    private String TenantName;
    private String MemberName;
    private String RelationID;
    private String CommunityID;
    /**
     * BindingCount is text, so any numeric use needs parsing, which throws on null or non-digit
     * input.
     */
    private String BindingCount;
    private String CustMobile;

    /**
     * Sets only the customer, room, room sign and community name; dbid stays 0 and every other
     * field stays null. In zhongji builds getCommName returns null for such an object, because
     * IsCust is null and TenantName is unset.
     */
    public HousesBean(String custID, String roomID, String roomSign, String commName) {
        this.CustID = custID;
        this.RoomID = roomID;
        this.RoomSign = roomSign;
        this.CommName = commName;
    }


    /**
     * Arguments must follow the field order. Every argument except dbid is a String, so two
     * swapped arguments still compile.
     */
    public HousesBean(long dbid, String custID, String roomID, String commName, String commID, String buildSNum, String buildName, String unitSNum, String roomSign, String roomName, String isCust, String isTenant, String isHousehold, String custName, String tenantName, String memberName, String relationID, String communityID, String bindingCount, String custMobile) {
        this.dbid = dbid;
        CustID = custID;
        RoomID = roomID;
        CommName = commName;
        CommID = commID;
        BuildSNum = buildSNum;
        BuildName = buildName;
        UnitSNum = unitSNum;
        RoomSign = roomSign;
        RoomName = roomName;
        IsCust = isCust;
        IsTenant = isTenant;
        IsHousehold = isHousehold;
        CustName = custName;
        TenantName = tenantName;
        MemberName = memberName;
        RelationID = relationID;
        CommunityID = communityID;
        BindingCount = bindingCount;
        CustMobile = custMobile;
    }

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String CustID) {
        this.CustID = CustID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String RoomID) {
        this.RoomID = RoomID;
    }

    /**
     * The resource is looked up on each call, not cached. For example, with a VERSION_TYPE of
     * "zhongji_x", IsCust "1", CustName "A" and TenantName "B", this returns "A" even when
     * CommName is set.
     */
    public String getCommName() {
        // In "zhongji" builds the owner's or tenant's name is shown instead of the community name
        if (App.getApplication().getString(R.string.VERSION_TYPE).startsWith("zhongji")) {
            // A null IsCust returns TenantName. "1" or "10" returns
            // CustName; "0", "" or anything else returns TenantName.
            if (IsCust != null && IsCust.startsWith("1")) return CustName;
            else return TenantName;
        } else {
            return CommName;
        }
    }

    /**
     * The stored value comes back from getCommName only outside zhongji builds; in those builds it
     * is kept but not returned.
     */
    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String CommID) {
        this.CommID = CommID;
    }

    public String getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(String BuildSNum) {
        this.BuildSNum = BuildSNum;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String BuildName) {
        this.BuildName = BuildName;
    }

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String UnitSNum) {
        this.UnitSNum = UnitSNum;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String RoomSign) {
        this.RoomSign = RoomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    /**
     * Returns the raw text with no normalisation, unlike the prefix test in getCommName.
     */
    public String getIsCust() {
        return IsCust;
    }

    public void setIsCust(String IsCust) {
        this.IsCust = IsCust;
    }

    public String getIsTenant() {
        return IsTenant;
    }

    public void setIsTenant(String IsTenant) {
        this.IsTenant = IsTenant;
    }

    public String getIsHousehold() {
        return IsHousehold;
    }

    public void setIsHousehold(String IsHousehold) {
        this.IsHousehold = IsHousehold;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String CustName) {
        this.CustName = CustName;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String TenantName) {
        this.TenantName = TenantName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String RelationID) {
        this.RelationID = RelationID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String CommunityID) {
        this.CommunityID = CommunityID;
    }

    public String getBindingCount() {
        return BindingCount;
    }

    public void setBindingCount(String BindingCount) {
        this.BindingCount = BindingCount;
    }

    /**
     * Returned exactly as stored, with no check on the number's format.
     */
    public String getCustMobile() {
        return CustMobile;
    }

    public void setCustMobile(String CustMobile) {
        this.CustMobile = CustMobile;
    }
}
