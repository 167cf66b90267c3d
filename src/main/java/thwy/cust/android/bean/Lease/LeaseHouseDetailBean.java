/*
 * Carries a house listing's fields as mutable values with paired getters and setters and no logic.
 * Each field here also appears in LeaseHouseInfoBean with the same name and type, but this class
 * is not Serializable. Nothing is validated or derived: every setter stores its argument
 * unchanged, so null or empty values pass straight through to readers.
 */
package thwy.cust.android.bean.Lease;

public class LeaseHouseDetailBean {

    /**
     * Field names start with a capital letter while the accessors use standard bean casing, so
     * code that maps by field name must use the capitalised form, such as Id.
     */
    private String Id;
    private String Title;
    private String Address;
    private String Description;
    private String PubDate;// 发布日期
    private String Province;
    private String City;
    /**
     * Rent and Amount are kept as text, so any arithmetic or comparison on them needs the caller
     * to parse them first and handle unparsable input.
     */
    private String Rent;
    private String Amount;
    private String HouseType;// 房型
    private String Orientation;//   朝向
    private String Renovation;// 装修
    private String BuildingType;// 楼型
    private String BuildingAge;// 楼龄
    private String Mobile;
    private String CommName;
    private String Img;
    private String BussType;
    /**
     * BuildArea is the only numeric field; left unset it reads 0.0f rather than null, so a zero
     * cannot be told apart from a missing value.
     */
    private float BuildArea;
    /**
     * Floor is text, not a number, so its contents are not range-checked.
     */
    private String Floor;  //  楼层

    /**
     * The empty constructor leaves every String field null and BuildArea 0.0f until setters fill
     * them.
     */
    public LeaseHouseDetailBean() {
    }



    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getRent() {
        return Rent;
    }

    public void setRent(String rent) {
        Rent = rent;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getHouseType() {
        return HouseType;
    }

    public void setHouseType(String houseType) {
        HouseType = houseType;
    }

    public String getOrientation() {
        return Orientation;
    }

    public void setOrientation(String orientation) {
        Orientation = orientation;
    }

    public String getRenovation() {
        return Renovation;
    }

    public void setRenovation(String renovation) {
        Renovation = renovation;
    }

    public String getBuildingType() {
        return BuildingType;
    }

    public void setBuildingType(String buildingType) {
        BuildingType = buildingType;
    }

    public String getBuildingAge() {
        return BuildingAge;
    }

    public void setBuildingAge(String buildingAge) {
        BuildingAge = buildingAge;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBussType() {
        return BussType;
    }

    public void setBussType(String bussType) {
        BussType = bussType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public float getBuildArea() {
        return BuildArea;
    }

    public void setBuildArea(float buildArea) {
        BuildArea = buildArea;
    }

    public String getFloor() {
        return Floor;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }
}
