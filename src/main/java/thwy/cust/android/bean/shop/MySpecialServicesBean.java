/*
 * Holds one posted entry tied to a community, customer and room, with a title, content, phone,
 * images, publish date and reply count. CustID, RoomID and ReplyCount are longs, while ID and
 * CommunityId are strings, so ids of the same kind may need converting when matched against other
 * records.
 */
package thwy.cust.android.bean.shop;

public class MySpecialServicesBean {


    /**
     * ID :
     * CommunityId : 11
     * CustID :
     * CustName :
     * RoomID :
     * RoomSign : B座201
     * Title : 11
     * Content : 1111111111111111122222222222222222222222222211111111111111111111111
     * Phone : 1111
     * Images :
     * PubDate :
     * ReplyCount : 0
     */

    private String ID;
    private String CommunityId;
    /**
     * CustID and RoomID are long here but String in RoomSignBean. Moving a value between the two
     * means Long.parseLong one way and String.valueOf the other, and parseLong throws on an empty
     * string.
     */
    private long CustID;
    private String CustName;
    private long RoomID;
    private String RoomSign;
    private String Title;
    private String Content;
    private String Phone;
    /**
     * Images is a single string; how several images would be packed into it is not handled here.
     */
    private String Images;
    private String PubDate;
    /**
     * ReplyCount defaults to 0 as a long field and is never incremented by this class.
     */
    private long ReplyCount;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCommunityId() {
        return CommunityId;
    }

    public void setCommunityId(String CommunityId) {
        this.CommunityId = CommunityId;
    }

    public long getCustID() {
        return CustID;
    }

    public void setCustID(long CustID) {
        this.CustID = CustID;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String CustName) {
        this.CustName = CustName;
    }

    public long getRoomID() {
        return RoomID;
    }

    public void setRoomID(long RoomID) {
        this.RoomID = RoomID;
    }


    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String PubDate) {
        this.PubDate = PubDate;
    }

    public long getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(long ReplyCount) {
        this.ReplyCount = ReplyCount;
    }
}
