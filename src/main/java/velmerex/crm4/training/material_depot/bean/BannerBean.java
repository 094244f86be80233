/*
 * Holds one banner's id, image path and link. Getters run each field through ComTools.ToString,
 * and the image getter builds its result as DataTools.getServiceAddress(3), a slash, then the
 * stored path.
 */
package velmerex.crm4.training.material_depot.bean;

import repository.tools.ComTools;
import repository.tools.DataTools;

public class BannerBean {
    private String id;
    private String imgUrl;
    private String url;

    public String getId() {
        return ComTools.ToString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return DataTools.getServiceAddress(3) + "/" + ComTools.ToString(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return ComTools.ToString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
