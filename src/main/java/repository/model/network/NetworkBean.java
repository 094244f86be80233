/*
 * Carries one snapshot of network details: type code and description, network name, BSSID, MAC and
 * IP addresses, location and a connected flag. Fields are set and read through plain accessors.
 */
package repository.model.network;

public class NetworkBean {

    private int mNetworkType;

    /**
     * String fields start as "", so their getters return "" rather than null until a setter stores
     * something else.
     */
    private String mNetworkTypeDesc = "";

    private String mNetworkName = "";

    private String mBSSID = "";

    private String mMacAddress = "";

    private String mIpAddress = "";

    /**
     * Defaults to false. Two getter and setter pairs read and write this one field.
     */
    private boolean isContented ;

    private String mLocation ="";

    /**
     * Same value as isContented().
     */
    public boolean getIsContented(){
        return isContented ;
    }
    public void setIsContented(boolean isContented){
        this.isContented = isContented ;
    }
    public int getmNetworkType() {
        return mNetworkType;
    }

    public void setmNetworkType(int mNetworkType) {
        this.mNetworkType = mNetworkType;
    }


    public String getmBSSID() {
        return mBSSID;
    }

    public void setmBSSID(String mBSSID) {
        this.mBSSID = mBSSID;
    }

    public String getmMacAddress() {
        return mMacAddress;
    }

    public void setmMacAddress(String mMacAddress) {
        this.mMacAddress = mMacAddress;
    }

    public String getmIpAddress() {
        return mIpAddress;
    }

    public void setmIpAddress(String mIpAddress) {
        this.mIpAddress = mIpAddress;
    }

    /**
     * Same value as getIsContented().
     */
    public boolean isContented() {
        return isContented;
    }

    public void setContented(boolean contented) {
        isContented = contented;
    }

    public String getmNetworkTypeDesc() {
        return mNetworkTypeDesc;
    }

    public void setmNetworkTypeDesc(String mNetworkTypeDesc) {
        this.mNetworkTypeDesc = mNetworkTypeDesc;
    }

    public String getmNetworkName() {
        return mNetworkName;
    }

    public void setmNetworkName(String mNetworkName) {
        this.mNetworkName = mNetworkName;
    }

    public String getmLocation() {
        return mLocation;
    }

    public void setmLocation(String mLocation) {
        this.mLocation = mLocation;
    }
}
