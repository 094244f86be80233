/*
 * Holds one shared instance that caches the training home screen's banners, announcements, home
 * sections and "mine" menu for other classes. getInstance creates it lazily under a class lock.
 * init drops it, so the next getInstance returns a fresh object whose lists are all null. Getters
 * return the stored list objects themselves, so a caller that edits one, as TrainMeView does with
 * the menu, changes it for every reader.
 */
package velmerex.crm4.training.views;

import java.util.ArrayList;
import java.util.List;

import repository.model.knowledge.KnowledgeBean;

import velmerex.crm4.training.material_depot.bean.BannerBean;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.model.TrainMenuBean;

public class TrainingMainDataCompl {

    /**
     * Reset for reloading: instances already handed out keep their data, and only later
     * getInstance calls see a new empty object.
     */
    public static void init() {
        singleton = null;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static TrainingMainDataCompl getInstance() {
        if (singleton == null) {
            singleton = new TrainingMainDataCompl();
        }
        return singleton;
    }

    private static TrainingMainDataCompl singleton;

    private List<BannerBean> bannerList;
    private ArrayList<KnowledgeBean> announcementList;
    private List<NewHomeData> homeDataList;
    private List<TrainMenuBean> mineMuenList;

    private TrainingMainDataCompl() {
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<KnowledgeBean> getAnnouncementList() {
        return announcementList;
    }

    public void setAnnouncementList(ArrayList<KnowledgeBean> announcementList) {
        this.announcementList = announcementList;
    }

    public List<NewHomeData> getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(List<NewHomeData> homeDataList) {
        this.homeDataList = homeDataList;
    }

    /**
     * May return null until a setter has run; TrainMeView treats null or empty as a reason to load
     * the menu from the server.
     */
    public List<TrainMenuBean> getMineMuenList() {
        return mineMuenList;
    }

    public void setMineMuenList(List<TrainMenuBean> mineMuenList) {
        this.mineMuenList = mineMuenList;
    }
}
