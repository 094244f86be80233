/*
 * Callback contract for a material list screen: every method delivers one result as a success flag
 * followed by its payload, and four of the five also pass a message string for reporting failures.
 */
package velmerex.crm4.training.material_depot.view;

import java.util.ArrayList;
import java.util.List;

import repository.base.IBaseView;
import repository.model.home.BannerPicsBean;

import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.bean.MaterialTypeBean;
import velmerex.crm4.training.model.PageTurnBean;

public interface ISSMaterialView extends IBaseView {

    void setGetTopPics(boolean success, List<BannerPicsBean> sbans, ArrayList<String> bigImg);

    void showTypeList(boolean success, List<MaterialTypeBean> alltypes, String msg);

    void showKeyWords(boolean success, List<MaterialTypeBean> types, String msg);

    /**
     * The paging state arrives together with the page's materials, and err carries the failure
     * text.
     */
    void showSSMaterialList(boolean success, PageTurnBean pagetrun, List<MaterialBean> mlist, String err);

    void afterSaveLike(boolean success, int islike, String msg);
}
