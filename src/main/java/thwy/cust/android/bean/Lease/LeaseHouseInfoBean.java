/*
 * Holds the full record of a house offered for lease, from location and layout through contacts to
 * registration and deal details, as mutable fields with paired accessors. Every setter stores its
 * argument unchanged, with no checks or derived values, so no consistency between fields is
 * enforced here. Being Serializable, an instance can be passed whole wherever Java serialization
 * is used, which also ties its stored form to the exact field list.
 */
package thwy.cust.android.bean.Lease;

import java.io.Serializable;

/**
 * 出租房源详情
 */
public class LeaseHouseInfoBean implements Serializable{

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
     * removing or retyping any field changes it, and data serialized before the change then fails
     * to deserialize.
     */
    private String Id;
    private String CommunityId;
    private String CommName;
    private String BussType;
    private String Province;
    private String City;
    /**
     * Area is text alongside Province and City, separate from the numeric BuildArea below.
     */
    private String Area;
    private String Address;
    private String HouseType;
    /**
     * BuildArea is a float, so when unset it reads 0.0f, not null.
     */
    private float BuildArea;
    private String Floor;
    private String Orientation;
    private String BuildingAge;
    private String BuildingType;
    private String Renovation;
    private String UseProperty;
    /**
     * Amount and Rent are text, while SaleAmount and SaleRent further down are floats; the two
     * forms are never converted into each other here, so code that compares them must parse these
     * strings itself.
     */
    private String Amount;
    private String Rent;
    private String PaymentMethod;
    private String Infrastructure;
    private String Description;
    private String Img;
    private String LinkMan;
    /**
     * Mobile and SalesMobile sit next to LinkMan and SalesMan as separate text pairs; setting one
     * does not touch the other.
     */
    private String Mobile;
    private String SalesMan;
    private String SalesMobile;
    /**
     * State and ProcessState are both free text; nothing here restricts them to a set of values or
     * keeps them in step.
     */
    private String State;
    private String RegisterDate;
    private String RegisterMan;
    private String DealDate;
    private String Lessee;
    /**
     * The field and its accessors are spelled IDNumer; renaming the field changes both the
     * serialized field name and the computed serialVersionUID.
     */
    private String IDNumer;
    /**
     * A float carries about seven significant digits: 1234567.89 stored here reads back as
     * 1234567.875, so large amounts cannot hold exact cents.
     */
    private float SaleAmount;
    private float SaleRent;
    /**
     * Commission is also a float and, like the other two, defaults to 0.0f when absent.
     */
    private float Commission;
    private String Managers;
    private String ProcessState;
    private String Title;
    /**
     * PubDate, RegisterDate and DealDate are stored as text, so ordering them by time needs
     * parsing, and their format is whatever the setter was given.
     */
    private String PubDate;

    /**
     * Leaves every String null and every float 0.0f, so a fresh instance reports zero prices
     * rather than missing ones.
     */
    public LeaseHouseInfoBean() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCommunityId() {
        return CommunityId;
    }

    public void setCommunityId(String communityId) {
        CommunityId = communityId;
    }

    public String getBussType() {
        return BussType;
    }

    public void setBussType(String bussType) {
        BussType = bussType;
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

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getHouseType() {
        return HouseType;
    }

    public void setHouseType(String houseType) {
        HouseType = houseType;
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

    public String getOrientation() {
        return Orientation;
    }

    public void setOrientation(String orientation) {
        Orientation = orientation;
    }

    public String getBuildingAge() {
        return BuildingAge;
    }

    public void setBuildingAge(String buildingAge) {
        BuildingAge = buildingAge;
    }

    public String getBuildingType() {
        return BuildingType;
    }

    public void setBuildingType(String buildingType) {
        BuildingType = buildingType;
    }

    public String getUseProperty() {
        return UseProperty;
    }

    public void setUseProperty(String useProperty) {
        UseProperty = useProperty;
    }

    public String getRenovation() {
        return Renovation;
    }

    public void setRenovation(String renovation) {
        Renovation = renovation;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRent() {
        return Rent;
    }

    public void setRent(String rent) {
        Rent = rent;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getInfrastructure() {
        return Infrastructure;
    }

    public void setInfrastructure(String infrastructure) {
        Infrastructure = infrastructure;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getSalesMan() {
        return SalesMan;
    }

    public void setSalesMan(String salesMan) {
        SalesMan = salesMan;
    }

    public String getSalesMobile() {
        return SalesMobile;
    }

    public void setSalesMobile(String salesMobile) {
        SalesMobile = salesMobile;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String registerDate) {
        RegisterDate = registerDate;
    }

    public String getRegisterMan() {
        return RegisterMan;
    }

    public void setRegisterMan(String registerMan) {
        RegisterMan = registerMan;
    }

    public String getDealDate() {
        return DealDate;
    }

    public void setDealDate(String dealDate) {
        DealDate = dealDate;
    }

    public String getLessee() {
        return Lessee;
    }

    public void setLessee(String lessee) {
        Lessee = lessee;
    }

    public String getIDNumer() {
        return IDNumer;
    }

    /**
     * Stores the value exactly as given, with no format or length check.
     */
    public void setIDNumer(String idNumer) {
        IDNumer = idNumer;
    }

    public float getSaleAmount() {
        return SaleAmount;
    }

    public void setSaleAmount(float saleAmount) {
        SaleAmount = saleAmount;
    }

    public float getSaleRent() {
        return SaleRent;
    }

    public void setSaleRent(float saleRent) {
        SaleRent = saleRent;
    }

    public float getCommission() {
        return Commission;
    }

    public void setCommission(float commission) {
        Commission = commission;
    }

    public String getManagers() {
        return Managers;
    }

    public void setManagers(String managers) {
        Managers = managers;
    }

    public String getProcessState() {
        return ProcessState;
    }

    public void setProcessState(String processState) {
        ProcessState = processState;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }
}
