package velmerex.crm3.bean.Event;

/**
 * EventBus 事件: 一个附带的对象和事件代码.
 */
public class EventMessageBean {
    public static final int EVENT_UPDATE_CHANGEWEBVIEW = 1;
    public static final int EVENT_MESSAGECOUNTUPDATE = 2;
    public static final int EVENT_REQUESTPERMISSION = 3;
    public static final int EVENT_UPDATEUPLOADCOUNT = 4;
    public static final int EVENT_ABNORMALDECLARE_FINSH = 5;
    public static final int EVENT_AFTERRECEPTION_FINSH = 6;
    public static final int EVENT_ALLOTCLIENT_FINSH = 7;
    public static final int EVENT_ASSOIG_FINSH = 8;
    public static final int EVENT_CRM4_0_EDITCUSTOMERCONTACTSPORTRAITFINSH = 9;
    public static final int EVENT_CRM4_0_EDITCUSTOMERPORTRAITFINSH = 10;
    public static final int EVENT_CRM4_BUYINTENT = 11;
    public static final int EVENT_CRM4_UPDATEALLTASKLIST = 12;
    public static final int EVENT_ENSUREPRICE_FINSH = 13;
    public static final int EVENT_REFRSHDEALERORDERLIST = 14;
    public static final int EVENT_SAVECILENTSUCCESS = 15;
    public static final int EVENT_SELECTACTIVITYTYPE_FINSH = 16;
    public static final int EVENT_TRABSFERFACTORY_FINSH = 17;
    public static final int EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS = 18;
    public static final int EVENT_UPDATE_RTP_RECORDTIME = 19;
    public static final int EVENT_UPDATE_RTP_WISHLIST = 20;
    public static final int EVENT_UPDATE_TASK_RESULTE = 21;

    private Object message;
    private int code;

    public EventMessageBean(Object message, int code) {
        this.message = message;
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
