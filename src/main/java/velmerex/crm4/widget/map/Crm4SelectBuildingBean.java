/*
 * Serializable bean holding one selection of province, city, district, building type and building,
 * with IDs and names kept as strings. Most getters pass the stored value through
 * ComTools.formatNum or ComTools.formatStr. getHouseType instead falls back to "1" itself.
 */
package velmerex.crm4.widget.map;

import java.io.Serializable;

import repository.tools.ComTools;

public class Crm4SelectBuildingBean implements Serializable {
    private String provinceId;//	是	number	省编号
    private String provinceName;//	是	string	省名称
    private String cityId;//	是	number	市编号
    private String cityName;//	是	string	市名称
    private String districtId;//	是	number	区县编号
    private String districtName;//	是	string	区县名称
    private String houseType;//	1	查询小区的楼盘类型[1小区2写字楼]
    /**
     * Starts as "0" and "" rather than null, so a bean with no building chosen still holds values.
     */
    private String buildId="0";//小区id
    private String buildName="";//小区名称

    public String getProvinceId() {
        return ComTools.formatNum(provinceId);
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return ComTools.formatStr(provinceName);
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return ComTools.formatNum(cityId);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return ComTools.formatStr(cityName);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return ComTools.formatNum(districtId);
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return ComTools.formatStr(districtName);
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getHouseType() {
        // A null or empty type is replaced by "1" and written back to the field, so this getter
        // changes the bean's state; later reads and serialization also see "1".
        if(houseType==null||houseType.equals("")){
            houseType="1";
        }
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getBuildId() {
        return ComTools.formatNum(buildId);
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return ComTools.formatStr(buildName);
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }
}
