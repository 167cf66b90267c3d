/*
 * Holds one person entry with a name, picture, mobile, a relation id and two int flags, Locked and
 * Identity. The meaning of those flag values is not interpreted here, and every member is a plain
 * field with accessors.
 */
package thwy.cust.android.bean.User;

// 当前业主  非业主   业主家庭
public class HousePresentBean {


    private String Name;
    private String UserPic;
    /**
     * Locked and Identity are ints and read as 0 when never set, the default for an int field.
     */
    private int Locked;
    private String ReletionId;
    private String Mobile;
    private int Identity;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public int getLocked() {
        return Locked;
    }

    public void setLocked(int Locked) {
        this.Locked = Locked;
    }

    public String getReletionId() {
        return ReletionId;
    }

    public void setReletionId(String ReletionId) {
        this.ReletionId = ReletionId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getIdentity() {
        return Identity;
    }

    public void setIdentity(int Identity) {
        this.Identity = Identity;
    }

    /**
     * Builds a debug string listing all six fields. String fields are wrapped in single quotes and
     * appear as null when unset, while the int fields print their numbers, e.g. Name='A',
     * Locked=0.
     */
    @Override
    public String toString() {
        return "HousePresentBean{" +
                "Name='" + Name + '\'' +
                ", UserPic='" + UserPic + '\'' +
                ", Locked=" + Locked +
                ", ReletionId='" + ReletionId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Identity=" + Identity +
                '}';
    }
}
