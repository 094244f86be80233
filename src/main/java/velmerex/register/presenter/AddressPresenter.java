package velmerex.register.presenter;

/**
 * Three levels, each keyed by the id picked at the level above.
 */
public interface AddressPresenter {
    /**
     * 获取省级列表
     */
    void getProvinces();

    /**
     * 获取市级列表
     * @param provinceId
     */
    void getCityList(int provinceId);

    /**
     * 获取区县级列表
     * @param cityId
     */
    void getDistriceList(int cityId);
}
