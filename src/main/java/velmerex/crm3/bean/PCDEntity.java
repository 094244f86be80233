/*
 * Holds three flat lists of province, city and district records and leaves linking them to callers
 * through id strings. Each city carries a province id, and each district carries a city id. Most
 * id getters pass the raw string through ComTools.formatNum, so callers compare the formatted
 * values rather than the stored ones. The three record types are non-static inner classes, so each
 * instance belongs to an enclosing PCDEntity.
 */
package velmerex.crm3.bean;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

public class PCDEntity {
    private List<PCDEntity.citys> city;
    private List<PCDEntity.districts> district;
    private List<PCDEntity.provinces> province;

    /**
     * Unlike getProvince, this returns the stored list as is, which is null when never set;
     * getDistrict behaves the same way.
     */
    public List<citys> getCity() {
        return city;
    }

    public void setCity(List<citys> city) {
        this.city = city;
    }

    public List<districts> getDistrict() {
        return district;
    }

    public void setDistrict(List<districts> district) {
        this.district = district;
    }

    /**
     * Substitutes a fresh empty list when unset, so callers can iterate without a null check.
     * Items added to that substitute are not kept, because the field stays null until setProvince
     * is called.
     */
    public List<provinces> getProvince() {
        return province == null ? new ArrayList<>() : province;
    }

    public void setProvince(List<provinces> province) {
        this.province = province;
    }


    public class provinces {
        private String fProvinceID;
        private String fProvinceName;

        public String getfProvinceID() {
            return ComTools.formatNum(fProvinceID);
        }

        public void setfProvinceID(String fProvinceID) {
            this.fProvinceID = fProvinceID;
        }

        public String getfProvinceName() {
            return fProvinceName;
        }

        public void setfProvinceName(String fProvinceName) {
            this.fProvinceName = fProvinceName;
        }
    }

    public class districts {
        private String fCityID;
        private String fDistrictCode;
        private String fDistrictID;
        private String fDistrictName;

        public String getfDistrictID() {
            return fDistrictID;
        }

        public void setfDistrictID(String fDistrictID) {
            this.fDistrictID = fDistrictID;
        }

        /**
         * The district code goes through formatNum, while getfDistrictID above returns its raw
         * value.
         */
        public String getfDistrictCode() {
            return ComTools.formatNum(fDistrictCode);
        }

        public void setfDistrictCode(String fDistrictCode) {
            this.fDistrictCode = fDistrictCode;
        }

        /**
         * Two getters read the same field. This one turns null into an empty string, while
         * getfDistName below returns it unchanged, so choose the one whose null handling the
         * caller expects.
         */
        public String getfDistrictName() {
            return fDistrictName == null ? "" : fDistrictName;
        }

        public String getfDistName() {
            return fDistrictName;
        }

        public void setfDistrictName(String fDistrictName) {
            this.fDistrictName = fDistrictName;
        }

        public String getfCityID() {
            return ComTools.formatNum(fCityID);
        }

        public void setfCityID(String fCityID) {
            this.fCityID = fCityID;
        }
    }

    public class citys {
        private String fCityCode;
        private String fCityID;
        private String fCityName;
        private String fProvinceID;
        private String firstSpell;//第一个字对应的拼音，如 q,a,b...
        private boolean isFirst;//是否是首字母,用于item处理

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public String getFirstSpell() {
            return firstSpell;
        }

        public void setFirstSpell(String firstSpell) {
            this.firstSpell = firstSpell;
        }

        /**
         * City id and province id are passed through ComTools.formatNum, but getfCityCode returns
         * the stored code unchanged.
         */
        public String getfCityID() {
            return ComTools.formatNum(fCityID);
        }

        public void setfCityID(String fCityID) {
            this.fCityID = fCityID;
        }

        public String getfCityCode() {
            return fCityCode;
        }

        public void setfCityCode(String fCityCode) {
            this.fCityCode = fCityCode;
        }

        /**
         * Returns the result of ComTools.getShi on the stored name, not the stored value itself.
         * setfCityName keeps the raw input.
         */
        public String getfCityName() {
            return ComTools.getShi(fCityName);
        }

        public void setfCityName(String fCityName) {
            this.fCityName = fCityName;
        }

        public String getfProvinceID() {
            return ComTools.formatNum(fProvinceID);
        }

        public void setfProvinceID(String fProvinceID) {
            this.fProvinceID = fProvinceID;
        }
    }
}
