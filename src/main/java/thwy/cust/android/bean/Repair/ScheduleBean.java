package thwy.cust.android.bean.Repair;

/**
 * One step of a repair's timeline: who (Name), when (Data), the phone numbers to call (Phone,
 * comma separated when there are several) and the step's images (Image, comma separated).
 */
public class ScheduleBean {

    private String Name;
    private String Data;
    private String Phone;
    private String Image;

    public ScheduleBean() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
