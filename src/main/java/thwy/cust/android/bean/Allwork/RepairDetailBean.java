/*
 * Holds the detail of one incident as a flat set of string fields. These cover identifiers, room
 * and customer data, the people involved with their phone numbers, several dates, content and
 * image fields, state and reply text. Every field is a String whose getter and setter store the
 * value as given, so nulls and unformatted text pass through untouched. Nothing converts dates or
 * parses the image fields, so callers must interpret the raw strings themselves.
 */
package thwy.cust.android.bean.Allwork;

public class RepairDetailBean {

    private String IncidentID;
    private String IncidentNum;
    private String RoomID;
    private String RoomName;
    private String Phone;
    /**
     * The date fields from IncidentDate through MainEndDate are plain strings with no parsing, so
     * sorting or comparing them depends entirely on their text format.
     */
    private String IncidentDate;
    private String DispMan;
    /**
     * Each person field has its own phone field: DispMan with DispManMobileTel, DealMan with
     * DealManMobileTel, and FinishUser with FinishUserMobileTel. Each pair is set independently,
     * so nothing keeps a name and its number in step.
     */
    private String DispManMobileTel;
    private String DispDate;
    private String ReceivingDate;
    /**
     * The field and its accessors getArriveData and setArriveData all keep this spelling, so any
     * mapping by name must use it as written.
     */
    private String ArriveData;
    private String DealMan;
    private String DealManMobileTel;
    private String MainEndDate;
    private String IncidentContent;
    /**
     * IncidentImgs and ProcessIncidentImgs are single strings rather than lists; each holds
     * whatever text is set, in one value per field.
     */
    private String IncidentImgs;
    private String ProcessIncidentImgs;
    /**
     * ServiceQuality is kept as text, so no rating scale or range is checked here.
     */
    private String ServiceQuality;
    private String State;
    private String CustName;
    private String IncidentMode;
    private String CommName;
    private String HeadImg;
    private String ReplyContent;

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public String getDealManMobileTel() {
        return DealManMobileTel;
    }

    public void setDealManMobileTel(String dealManMobileTel) {
        DealManMobileTel = dealManMobileTel;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getIncidentMode() {
        return IncidentMode;
    }

    public void setIncidentMode(String incidentMode) {
        IncidentMode = incidentMode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    /**
     * These two fields are declared among the accessors, which does not change their behaviour;
     * like the other fields, they start as null.
     */
    private String FinishUser;
    private String FinishUserMobileTel;

    public String getFinishUser() {
        return FinishUser;
    }

    public void setFinishUser(String finishUser) {
        FinishUser = finishUser;
    }

    public String getFinishUserMobileTel() {
        return FinishUserMobileTel;
    }

    public void setFinishUserMobileTel(String finishUserMobileTel) {
        FinishUserMobileTel = finishUserMobileTel;
    }

    public String getDispManMobileTel() {
        return DispManMobileTel;
    }

    public void setDispManMobileTel(String dispManMobileTel) {
        DispManMobileTel = dispManMobileTel;
    }

    public String getIncidentID() {
        return IncidentID;
    }

    public void setIncidentID(String IncidentID) {
        this.IncidentID = IncidentID;
    }

    public String getIncidentNum() {
        return IncidentNum;
    }

    public void setIncidentNum(String IncidentNum) {
        this.IncidentNum = IncidentNum;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String RoomID) {
        this.RoomID = RoomID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String IncidentDate) {
        this.IncidentDate = IncidentDate;
    }

    public String getDispMan() {
        return DispMan;
    }

    public void setDispMan(String DispMan) {
        this.DispMan = DispMan;
    }

    public String getDispDate() {
        return DispDate;
    }

    public void setDispDate(String DispDate) {
        this.DispDate = DispDate;
    }

    public String getReceivingDate() {
        return ReceivingDate;
    }

    public void setReceivingDate(String ReceivingDate) {
        this.ReceivingDate = ReceivingDate;
    }

    public String getArriveData() {
        return ArriveData;
    }

    public void setArriveData(String ArriveData) {
        this.ArriveData = ArriveData;
    }

    public String getDealMan() {
        return DealMan;
    }

    public void setDealMan(String DealMan) {
        this.DealMan = DealMan;
    }

    public String getMainEndDate() {
        return MainEndDate;
    }

    public void setMainEndDate(String MainEndDate) {
        this.MainEndDate = MainEndDate;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String IncidentContent) {
        this.IncidentContent = IncidentContent;
    }

    public String getIncidentImgs() {
        return IncidentImgs;
    }

    public void setIncidentImgs(String IncidentImgs) {
        this.IncidentImgs = IncidentImgs;
    }

    public String getProcessIncidentImgs() {
        return ProcessIncidentImgs;
    }

    public void setProcessIncidentImgs(String ProcessIncidentImgs) {
        this.ProcessIncidentImgs = ProcessIncidentImgs;
    }

    public String getServiceQuality() {
        return ServiceQuality;
    }

    public void setServiceQuality(String ServiceQuality) {
        this.ServiceQuality = ServiceQuality;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String CustName) {
        this.CustName = CustName;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }
}
