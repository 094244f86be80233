/*
 * Holds one map position as longitude and latitude doubles plus address, province, city, city code
 * and district strings. The single constructor assigns all seven and replaces the field
 * initializers, so a null argument leaves that field null.
 */
package velmerex.crm3.bean;

public class MapLocationBean {
    private double longitude = 0.00;
    private double latitude = 0.00;
    private String address = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";

    public MapLocationBean(double longitude, double latitude, String address, String province, String city, String cityCode, String district) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
    }
}
