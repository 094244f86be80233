/*
 * View side of TrainingHomePresenter. It shows the user header, the grouped menu list, banners and
 * announcements.
 */
package velmerex.crm4.training.presenter;

import java.util.ArrayList;
import java.util.List;

import repository.base.IBaseView;
import repository.model.knowledge.KnowledgeBean;

import velmerex.crm4.training.material_depot.bean.BannerBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.model.NewHomeData;

/**
 * main界面
 */
public interface ITrainingHomeView extends IBaseView {

    void showHeadView(MeMineBean.DataBean dataBean);

    void showMenuList(List<NewHomeData> list);

    void showBannerView(List<BannerBean> bannerBeans);

    /**
     * annonceStr holds the title of the bean at the same index in annonce.
     */
    void showAnnouncements(ArrayList<KnowledgeBean> annonce, List<String> annonceStr);
}
