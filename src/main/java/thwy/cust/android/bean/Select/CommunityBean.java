/*
 * Holds one community record that Android can pass between components as a Parcelable. The Parcel
 * constructor reads back exactly what writeToParcel writes, in the same order: the long dbid
 * first, then the eleven strings from Id to ServiceTel. CREATOR passes each incoming parcel to
 * that constructor. The other two constructors build instances directly, either with every field
 * given or with all fields empty. toString prints every field.
 */
package thwy.cust.android.bean.Select;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityBean implements Parcelable {
    /**
     * dbid is the only primitive field, so an empty instance reads 0 here and null in each string.
     */
    private long dbid;
    private String Id;
    private String Province;
    private String Area;//区，县。
    private String City;
    private String CorpID;
    private String CommID;
    private String CorpName;
    private String CommName;
    private String ModuleRights;
    private String Tel;
    private String ServiceTel;


    /**
     * Parameters follow the field order and the parcel order. Swapping two String arguments still
     * compiles but stores values in the wrong fields, for example a CommName passed where CorpName
     * belongs.
     */
    public CommunityBean(long dbid, String Id, String Province, String Area, String City, String CorpID,
            String CommID, String CorpName, String CommName, String ModuleRights,
            String Tel, String ServiceTel) {
        this.dbid = dbid;
        this.Id = Id;
        this.Province = Province;
        this.Area = Area;
        this.City = City;
        this.CorpID = CorpID;
        this.CommID = CommID;
        this.CorpName = CorpName;
        this.CommName = CommName;
        this.ModuleRights = ModuleRights;
        this.Tel = Tel;
        this.ServiceTel = ServiceTel;
    }

    /**
     * Leaves dbid at 0 and every string null; callers fill it through the setters.
     */
    public CommunityBean() {
    }

    /**
     * Reads must mirror writeToParcel one for one, because a Parcel carries no field names.
     * Reading Area before Province would put each value into the other field. A new field needs
     * its read and its write added at the same position.
     */
    protected CommunityBean(Parcel in) {
        dbid = in.readLong();
        Id = in.readString();
        Province = in.readString();
        Area = in.readString();
        City = in.readString();
        CorpID = in.readString();
        CommID = in.readString();
        CorpName = in.readString();
        CommName = in.readString();
        ModuleRights = in.readString();
        Tel = in.readString();
        ServiceTel = in.readString();
    }

    /**
     * Android finds this public static field by name when rebuilding a CommunityBean from a
     * Parcel; without it, unmarshalling this type fails.
     */
    public static final Creator<CommunityBean> CREATOR = new Creator<CommunityBean>() {
        @Override
        public CommunityBean createFromParcel(Parcel in) {
            return new CommunityBean(in);
        }

        // Returns an array of the requested size with every slot null, which the Creator contract
        // uses for typed arrays.
        @Override
        public CommunityBean[] newArray(int size) {
            return new CommunityBean[size];
        }
    };

    public long getDbid() {
        return this.dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getProvince() {
        return this.Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getArea() {
        return this.Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getCity() {
        return this.City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCorpID() {
        return this.CorpID;
    }

    public void setCorpID(String CorpID) {
        this.CorpID = CorpID;
    }

    public String getCommID() {
        return this.CommID;
    }

    public void setCommID(String CommID) {
        this.CommID = CommID;
    }

    public String getCorpName() {
        return this.CorpName;
    }

    public void setCorpName(String CorpName) {
        this.CorpName = CorpName;
    }

    public String getCommName() {
        return this.CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getModuleRights() {
        return this.ModuleRights;
    }

    public void setModuleRights(String ModuleRights) {
        this.ModuleRights = ModuleRights;
    }

    public String getTel() {
        return this.Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getServiceTel() {
        return this.ServiceTel;
    }

    public void setServiceTel(String ServiceTel) {
        this.ServiceTel = ServiceTel;
    }


    /**
     * Each string is wrapped in single quotes, and a null prints as 'null', so an empty instance
     * shows dbid=0, Id='null' and so on.
     */
    @Override
    public String toString() {
        return "CommunityBean{" +
                "dbid=" + dbid +
                ", Id='" + Id + '\'' +
                ", Province='" + Province + '\'' +
                ", Area='" + Area + '\'' +
                ", City='" + City + '\'' +
                ", CorpID='" + CorpID + '\'' +
                ", CommID='" + CommID + '\'' +
                ", CorpName='" + CorpName + '\'' +
                ", CommName='" + CommName + '\'' +
                ", ModuleRights='" + ModuleRights + '\'' +
                ", Tel='" + Tel + '\'' +
                ", ServiceTel='" + ServiceTel + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset strings come back
        // unset after the round trip.
        dest.writeLong(dbid);
        dest.writeString(Id);
        dest.writeString(Province);
        dest.writeString(Area);
        dest.writeString(City);
        dest.writeString(CorpID);
        dest.writeString(CommID);
        dest.writeString(CorpName);
        dest.writeString(CommName);
        dest.writeString(ModuleRights);
        dest.writeString(Tel);
        dest.writeString(ServiceTel);
    }

}
