/*
 * Holds task option lists and flags in one shared instance for the task screens. The single-choice
 * lists (follow task types, remind times) and the multi-choice remind-way list are stored by
 * setters. Their getters rewrite each item's checked code to match the caller's selection before
 * returning the same list. Query types, task types and query statuses load lazily from OptionUtil
 * by key and reload when empty, and init resets most of this state.
 */
package velmerex.crm4.task.temporary;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.tools.OptionUtil;

public class TaskStoreDataUtil {
    private static volatile TaskStoreDataUtil mInstance;

    /**
     * Creates the instance on the first call and returns it on later calls; the cached lists live
     * on whichever instance callers obtain here.
     */
    public static TaskStoreDataUtil getInstance() {

        if (mInstance == null) {
            synchronized (TaskStoreDataUtil.class) {
                mInstance = new TaskStoreDataUtil();
            }
        }
        return mInstance;
    }

    public TaskStoreDataUtil() {

    }

    /**
     * 跟进任务类型
     */
    public final static String FOLLOW_TASK_TYPE= "follow_task_type" ;
    public List<Crm4BaseData>followTaskTypes;
    /**
     * Marks the stored list for a single selection. For example, with types A, B and C and an
     * argument of type B, the checked codes become 0, 1 and 0; a null argument sets them all to 0.
     * The list is changed in place and returned, not copied. If nothing was stored, an empty list
     * is created, kept and returned.
     */
    public List<Crm4BaseData>getFollowTaskTypes(Crm4BaseData followTaskType){
        if(null==followTaskTypes){
            followTaskTypes=new ArrayList<>();
        }else  if(followTaskTypes.size()>0){
            if(null==followTaskType){
                for (int i = 0; i <  followTaskTypes.size(); i++) {
                    followTaskTypes.get(i).setCheckedCode(0);
                }
            }else {
                for (int i = 0; i <  followTaskTypes.size(); i++) {
                    if ( followTaskTypes.get(i).getType() == followTaskType.getType()) {
                        followTaskTypes.get(i).setCheckedCode(1);

                    } else {
                        followTaskTypes.get(i).setCheckedCode(0);
                    }
                }
            }
        }

        return followTaskTypes;
    }
    public void  setFollowTaskTypes( List<Crm4BaseData> followTaskTypes){
        this.followTaskTypes=followTaskTypes;
    }


    /**
     * 提醒时间
     */
    public final static String REMIND_TIME= "remind_time" ;
    private List<Crm4BaseData>remindTimes;
    /**
     * Applies the same single-selection marking as getFollowTaskTypes to the stored remind times.
     */
    public List<Crm4BaseData> getRemindTimes(Crm4BaseData remindTime){
        if(null==remindTimes){
            remindTimes=new ArrayList<>();
        }else  if(remindTimes.size()>0){
            if(null==remindTime){
                for (int i = 0; i <  remindTimes.size(); i++) {
                    remindTimes.get(i) .setCheckedCode(0);
                }
            }else {
                for (int i = 0; i <  remindTimes.size(); i++) {
                    if ( remindTimes.get(i).getType() == remindTime.getType()) {
                        remindTimes.get(i).setCheckedCode(1);

                    } else {
                        remindTimes.get(i).setCheckedCode(0);
                    }
                }
            }
        }

        return remindTimes;
    }
    public void  setRemindTimes( List<Crm4BaseData>remindTimes){
        this.remindTimes=remindTimes;
    }



    /**
     * 提醒方式
     */
    public final static String REMIND_WAY= "remind_way" ;
    private List<Crm4BaseData>remindWays;
    /**
     * Multi-selection: each stored item gets checked code 1 if any item in remindWaysChecked has
     * the same type, and 0 otherwise. For example, with stored types A, B and C and a selection of
     * [C, A], the codes become 1, 0 and 1. A null or empty selection clears every mark.
     */
    public List<Crm4BaseData> getRemindWays(List<Crm4BaseData>remindWaysChecked){
        if(null==remindWays){
            remindWays=new ArrayList<>();
        }else  if(remindWays.size()>0){
            if(null==remindWaysChecked||remindWaysChecked.size()==0){
                for (int i = 0; i <  remindWays.size(); i++) {
                    remindWays.get(i) .setCheckedCode(0);
                }
            }else {
                for (int i = 0; i <  remindWays.size(); i++) {
                    boolean isSel = false;
                    for (Crm4BaseData item : remindWaysChecked) {
                        if (item.getType() == remindWays.get(i).getType()) {
                            isSel = true;
                            break;
                        }else {
                            isSel = false;
                        }
                    }
                    if (isSel) {
                        remindWays.get(i).setCheckedCode(1);
                    } else {
                        remindWays.get(i).setCheckedCode(0);
                    }
                }
            }
        }

        return remindWays;
    }
    public void  setRemindWays( List<Crm4BaseData>remindWays){
        this.remindWays=remindWays;
    }

    /**
     * 任务简单查询类型
     */
    private List<OptionBean> taskSimpleQueryType;
    public List<OptionBean> getTaskSimpleQueryType(){
        // A null or empty list triggers a reload under the "TaskSimpleQueryType" key, so a stored
        // empty list is replaced on the next call; the task type and query status getters below
        // follow the same rule with their own keys.
        if(null==taskSimpleQueryType||taskSimpleQueryType.size()==0){
            taskSimpleQueryType=OptionUtil.getOptionBean("TaskSimpleQueryType");
        }
        return taskSimpleQueryType;
    }
    public void  setTaskSimpleQueryType( List<OptionBean> attachList){
        this.taskSimpleQueryType=attachList;
    }

    /**
     * 任务类型
     */
    private List<OptionBean> taskTypes;
    public List<OptionBean> getTaskTypes(){
        if(null==taskTypes||taskTypes.size()==0){
            taskTypes=OptionUtil.getOptionBean("TaskType");
        }
        return taskTypes;
    }
    public void  setTaskTypes( List<OptionBean> taskTypes){
        this.taskTypes =taskTypes;
    }

    /**
     * 任务状态
     */
    private List<OptionBean> taskQueryStatuss;
    public List<OptionBean> getTaskQueryStatuss(){
        if(null==taskQueryStatuss||taskQueryStatuss.size()==0){
            taskQueryStatuss=OptionUtil.getOptionBean("TaskQueryStatus");
        }
        return taskQueryStatuss;
    }
    public void  setTaskQueryStatuss( List<OptionBean> taskQueryStatuss){
        this.taskQueryStatuss =taskQueryStatuss;
    }

    /**
     * 任务列表是否需要刷新
     */
    private boolean isUpdateReStart = false;

    public boolean isUpdateReStart() {
        return isUpdateReStart;
    }

    public void setUpdateReStart(boolean updateReStart) {
        isUpdateReStart = updateReStart;
    }

    /**
     * 门店成员
     */
    private List<ShopUserBean> shopMember;

    public List<ShopUserBean> getShopMember() {
        // When nothing is stored, each call returns a new empty list that is not kept, so adding
        // to it does not change the stored members.
        return shopMember == null ? new ArrayList<>() : shopMember;
    }

    public void setShopMember(List<ShopUserBean> shopMember) {
        this.shopMember = shopMember;
    }

    /**
     * Nulls the cached option lists so their getters reload or recreate them, and clears the
     * refresh flag. It also empties the member list in place, which empties any list a caller
     * already got from getShopMember. followTaskTypes is left unchanged.
     */
    public void init() {
        setTaskSimpleQueryType(null);
        setTaskQueryStatuss(null);
        setTaskTypes(null);
        setRemindTimes(null);
        setRemindWays(null);
        setUpdateReStart(false);
        if (null != shopMember && shopMember.size() > 0) {
            shopMember.clear();
        }

    }
}
