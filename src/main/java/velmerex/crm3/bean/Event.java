package velmerex.crm3.bean;

/**
 * EventBus 消息。
 */
public class Event {

    /**
     * 一条消息：code 区分事件，message 为附带的内容。
     */
    public static class EventMessageBean {
        public static final int EVENT_ABNORMALDECLARE_FINSH = 1;
        public static final int EVENT_AFTERRECEPTION_FINSH = 2;
        public static final int EVENT_ALLOTCLIENT_FINSH = 3;
        public static final int EVENT_ASSOIG_FINSH = 4;
        public static final int EVENT_CRM4_0_EDITCUSTOMERCONTACTSPORTRAITFINSH = 5;
        public static final int EVENT_CRM4_0_EDITCUSTOMERPORTRAITFINSH = 6;
        public static final int EVENT_CRM4_BUYINTENT = 7;
        public static final int EVENT_CRM4_UPDATEALLTASKLIST = 8;
        public static final int EVENT_ENSUREPRICE_FINSH = 9;
        public static final int EVENT_MESSAGECOUNTUPDATE = 10;
        public static final int EVENT_REFRSHDEALERORDERLIST = 11;
        public static final int EVENT_REQUESTPERMISSION = 12;
        public static final int EVENT_SAVECILENTSUCCESS = 13;
        public static final int EVENT_SELECTACTIVITYTYPE_FINSH = 14;
        public static final int EVENT_TRABSFERFACTORY_FINSH = 15;
        public static final int EVENT_UPDATEUPLOADCOUNT = 16;
        public static final int EVENT_UPDATE_CHANGEWEBVIEW = 17;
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
}
