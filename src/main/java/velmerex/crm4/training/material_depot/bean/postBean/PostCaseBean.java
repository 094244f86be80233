/*
 * Holds case-library query fields with defaults, so an instance left untouched asks for page 1 of
 * 10 in descending order, with no keyword, scene or filters.
 */
package velmerex.crm4.training.material_depot.bean.postBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例库查询条件 (/case/detail/pageCase)
 */
public class PostCaseBean {
    private String sceneId = "";
    private String keyword = "";
    /**
     * The five id lists start empty rather than null; their setters take the given list as it is,
     * null included.
     */
    private List<String> meritsIdList = new ArrayList<>();
    private List<String> styleIdList = new ArrayList<>();
    private List<String> areaIdList = new ArrayList<>();
    private List<String> huxingIdList = new ArrayList<>();
    private List<String> priceIdList = new ArrayList<>();
    /**
     * Pages start at 1, not 0.
     */
    private int pageNo = 1;
    /**
     * pageSize and sortOrder have no setters, so every instance keeps 10 and "desc".
     */
    private int pageSize = 10;
    private String sortOrder = "desc";

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        // Null becomes the empty string, unlike the other setters, which store whatever they get.
        this.keyword = keyword == null ? "" : keyword;
    }

    public List<String> getMeritsIdList() {
        return meritsIdList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setMeritsIdList(List<String> meritsIdList) {
        this.meritsIdList = meritsIdList;
    }

    public List<String> getStyleIdList() {
        return styleIdList;
    }

    public void setStyleIdList(List<String> styleIdList) {
        this.styleIdList = styleIdList;
    }

    public List<String> getAreaIdList() {
        return areaIdList;
    }

    public void setAreaIdList(List<String> areaIdList) {
        this.areaIdList = areaIdList;
    }

    public List<String> getHuxingIdList() {
        return huxingIdList;
    }

    public void setHuxingIdList(List<String> huxingIdList) {
        this.huxingIdList = huxingIdList;
    }

    public List<String> getPriceIdList() {
        return priceIdList;
    }

    public void setPriceIdList(List<String> priceIdList) {
        this.priceIdList = priceIdList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSortOrder() {
        return sortOrder;
    }
}
