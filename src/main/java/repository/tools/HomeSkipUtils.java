/*
 * Routes a training menu tap to its screen. The server's menu id selects the target: the
 * material-depot ids 901 to 906 each open a depot screen, and the knowledge ids 811 to 816 open
 * KnowledgeBaseActivity. The string codes tell CaseDepotActivity which kind of case list to load.
 * Ids not listed fall back on the parent id, so other menus under the knowledge or
 * share-experience groups still open the knowledge base.
 */
package repository.tools;

import android.content.Context;
import android.text.TextUtils;

import cn.jesse.nativelogger.NLogger;

import repository.ui.activity.knowledge.KnowledgeBaseActivity;

import velmerex.crm4.training.material_depot.activity.CaseDepotActivity;
import velmerex.crm4.training.material_depot.activity.MaterialTypeActivity;
import velmerex.crm4.training.material_depot.activity.PartsDepotActivity;
import velmerex.crm4.training.material_depot.activity.TintplateDepotActivity;

/**
 * 培训模块跳转: 菜单 id (服务器菜单的 menuID/parentID) 和素材类型编码
 */
public class HomeSkipUtils {

    /** 知识库分组 */
    public static final int knowledge = 800;
    /** 分享经验分组 (知识库, 可以新增) */
    public static final int shareExperience = 801;
    /** 知识库菜单 */
    public static final int fodder = 811;
    public static final int video = 812;
    public static final int activity = 813;
    public static final int guide = 814;
    public static final int install = 815;
    public static final int designer = 816;
    /** 素材库菜单 */
    public static final int materialdepot = 901;
    public static final int rooms = 902;
    public static final int customMade = 903;
    public static final int simpleSpace = 904;
    public static final int colour = 905;
    public static final int part = 906;

    public static final String fodder_code = "fodder";
    public static final String video_code = "video";
    public static final String activity_code = "activity";
    public static final String guide_code = "guide";
    public static final String install_code = "install";
    public static final String designer_code = "designer";
    public static final String materialdepot_code = "materialdepot";
    public static final String rooms_code = "rooms";
    public static final String customMade_code = "customMade";
    public static final String simpleSpace_code = "simpleSpace";
    public static final String colour_code = "colour";
    public static final String part_code = "part";

    /**
     * @param type      菜单的上级 id
     * @param module    菜单 id
     * @param paramType 菜单参数 (分类/场景 id)
     * @param title     标题
     * @param isNewTask context 不是 Activity 时为 true
     */
    public static void startTrainActivities(Context context, int type, int module, String paramType, String title, boolean isNewTask) {
        // A blank paramType becomes "-1" only for the three CaseDepotActivity screens; the other
        // targets get paramType as given, possibly empty or null.
        String id = TextUtils.isEmpty(paramType) ? "-1" : paramType;
        switch (module) {
            case materialdepot:
                // Cases 901 to 903 share one screen and differ only in the code string passed.
                CaseDepotActivity.startActivity(context, materialdepot_code, id, title, "", isNewTask);
                return;
            case rooms:
                CaseDepotActivity.startActivity(context, rooms_code, id, title, "", isNewTask);
                return;
            case customMade:
                CaseDepotActivity.startActivity(context, customMade_code, id, title, "", isNewTask);
                return;
            case simpleSpace:
                MaterialTypeActivity.startActivity(context, paramType, title, isNewTask);
                return;
            case colour:
                TintplateDepotActivity.startActivity(context, paramType, title, isNewTask);
                return;
            case part:
                PartsDepotActivity.startActivity(context, paramType, title, isNewTask);
                return;
            case fodder:
            case video:
            case activity:
            case guide:
            case install:
            case designer:
                // Parent id and module id are passed on unchanged.
                KnowledgeBaseActivity.startActivity(context, type, module, paramType, title, isNewTask);
                return;
            // For example, module 820 under parent 800 opens the knowledge base with type 800;
            // module 801 is passed with type 801 whatever its parent; module 820 under parent 700
            // is only logged.
            default:
                // 知识库分组下的其它菜单也进知识库; 其它模块没有对应界面
                if (type == knowledge || type == shareExperience || module == shareExperience)
                    KnowledgeBaseActivity.startActivity(context, module == shareExperience ? shareExperience : type, module, paramType, title, isNewTask);
                else
                    NLogger.e("HomeSkipUtils", "no screen for module " + module);
        }
    }
}
