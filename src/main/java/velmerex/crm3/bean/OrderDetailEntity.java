/*
 * Holds ten string fields for one order and lets Android carry the object between components as a
 * Parcelable. The public constructor fills every field at once, and the setters replace them one
 * at a time. writeToParcel writes the fields in a fixed order. The protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must stay aligned.
 */
package velmerex.crm3.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailEntity implements Parcelable {
    private String orderno;
    private String orderstate;
    private String customer;
    private String phone;
    private String adress;
    private String num;
    private String price;
    private String daishoujine;
    private String yingshoujinge;
    private String yishoujine;

    /**
     * Arguments map one to one onto fields in declaration order. Every value is a string,
     * including num and price, so nothing is parsed or range-checked here.
     */
    public OrderDetailEntity(String orderno, String orderstate, String customer, String phone, String adress, String num, String price, String daishoujine, String yingshoujinge, String yishoujine) {
        this.orderno = orderno;
        this.orderstate = orderstate;
        this.customer = customer;
        this.phone = phone;
        this.adress = adress;
        this.num = num;
        this.price = price;
        this.daishoujine = daishoujine;
        this.yingshoujinge = yingshoujinge;
        this.yishoujine = yishoujine;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDaishoujine() {
        return daishoujine;
    }

    public void setDaishoujine(String daishoujine) {
        this.daishoujine = daishoujine;
    }

    public String getYingshoujinge() {
        return yingshoujinge;
    }

    public void setYingshoujinge(String yingshoujinge) {
        this.yingshoujinge = yingshoujinge;
    }

    public String getYishoujine() {
        return yishoujine;
    }

    public void setYishoujine(String yishoujine) {
        this.yishoujine = yishoujine;
    }

    /**
     * Reads ten strings in exactly the order writeToParcel wrote them. A new field must go at the
     * same position in both methods, or every later field receives the wrong value.
     */
    protected OrderDetailEntity(Parcel in) {
        orderno = in.readString();
        orderstate = in.readString();
        customer = in.readString();
        phone = in.readString();
        adress = in.readString();
        num = in.readString();
        price = in.readString();
        daishoujine = in.readString();
        yingshoujinge = in.readString();
        yishoujine = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild objects from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<OrderDetailEntity> CREATOR = new Creator<OrderDetailEntity>() {
        @Override
        public OrderDetailEntity createFromParcel(Parcel in) {
            return new OrderDetailEntity(in);
        }

        @Override
        public OrderDetailEntity[] newArray(int size) {
            return new OrderDetailEntity[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor that needs special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. writeString also accepts null, so a null field comes back as null after
     * reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderno);
        dest.writeString(orderstate);
        dest.writeString(customer);
        dest.writeString(phone);
        dest.writeString(adress);
        dest.writeString(num);
        dest.writeString(price);
        dest.writeString(daishoujine);
        dest.writeString(yingshoujinge);
        dest.writeString(yishoujine);
    }
}
