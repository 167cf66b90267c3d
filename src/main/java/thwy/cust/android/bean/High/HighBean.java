/*
 * Parcelable data item made of one sort number and six strings, which lets it be passed between
 * Android components inside a Parcel. writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in that same order. CREATOR calls that constructor to rebuild
 * single instances and allocates arrays.
 */
package thwy.cust.android.bean.High;

import android.os.Parcel;
import android.os.Parcelable;

public class HighBean implements Parcelable {

    private int Sort;
    private String CustomizedType;
    private String CustomizedImage;
    private String CarouselDescribe;
    private String CarouselImage;
    private String ImgLink;
    private String Phone;

    /**
     * The reads must keep the exact order and types used in writeToParcel: the int Sort first,
     * then the six strings. Reordering either side shifts every later value into the wrong field.
     * This is the only constructor, and it is protected.
     */
    protected HighBean(Parcel in) {
        Sort = in.readInt();
        CustomizedType = in.readString();
        CustomizedImage = in.readString();
        CarouselDescribe = in.readString();
        CarouselImage = in.readString();
        ImgLink = in.readString();
        Phone = in.readString();
    }

    /**
     * Android looks up this static field by name to unmarshal a HighBean. newArray only allocates
     * the array and leaves every slot null.
     */
    public static final Creator<HighBean> CREATOR = new Creator<HighBean>() {
        @Override
        public HighBean createFromParcel(Parcel in) {
            return new HighBean(in);
        }

        @Override
        public HighBean[] newArray(int size) {
            return new HighBean[size];
        }
    };

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getCustomizedType() {
        return CustomizedType;
    }

    public void setCustomizedType(String CustomizedType) {
        this.CustomizedType = CustomizedType;
    }

    public String getCustomizedImage() {
        return CustomizedImage;
    }

    public void setCustomizedImage(String CustomizedImage) {
        this.CustomizedImage = CustomizedImage;
    }

    public String getCarouselDescribe() {
        return CarouselDescribe;
    }

    public void setCarouselDescribe(String CarouselDescribe) {
        this.CarouselDescribe = CarouselDescribe;
    }

    public String getCarouselImage() {
        return CarouselImage;
    }

    public void setCarouselImage(String CarouselImage) {
        this.CarouselImage = CarouselImage;
    }

    public String getImgLink() {
        return ImgLink;
    }

    public void setImgLink(String ImgLink) {
        this.ImgLink = ImgLink;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added both here and in the Parcel constructor, at the same position
        // in each.
        dest.writeInt(Sort);
        dest.writeString(CustomizedType);
        dest.writeString(CustomizedImage);
        dest.writeString(CarouselDescribe);
        dest.writeString(CarouselImage);
        dest.writeString(ImgLink);
        dest.writeString(Phone);
    }
}
