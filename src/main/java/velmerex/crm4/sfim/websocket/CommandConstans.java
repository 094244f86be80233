/*
 * Holds the command codes of the socket protocol as decimal strings. GsonUtil.parseNotifyData
 * compares a frame's command against them with equals, so each value must match the text form of
 * the number a frame carries. The fields are public, static and not final, so any code can
 * reassign them at run time.
 */
package velmerex.crm4.sfim.websocket;

public class CommandConstans {
    //11
    public static String NOTIFTY_CHAT_MESSAGE = "11";
    //9
    public static String NOTIFY_ENJOY_GROUP = "9";
    //18
    public static String GET_USERINFO_COMMAND = "18";
    //20
    public static String GET_MESSGAE_RECORD = "20";
    //26
    public static String OPEN_COMMAND = "26";
    //28
    public static String GET_LAST_USERS = "28";
    //30
    public static String CREATE_GOUP_COMMAND = "30";
    //32
    public static String INVILATION_TO_JOIN_GROUP_CHAT = "32";
    //34
    public static String GET_GROUPINFO_COMMAND = "34";
    //36
    public static String GET_GROUP_LIST = "36";
    //38
    public static String GET_OFEN_USERS = "38";
    //41
    public static String NOTIFY_ONLINE = "41";
    //42
    public static String NOTIFTY_OFF_LINE = "42";
    //45
    public static String NOTIFY_UPDATE_GROUP_NAME = "45";
    //46
    public static String NOTIFY_UPDATE_GROUP_NOTIFICATION = "46";
    //47
    public static String NOTIFY_UPDATE_GROUP_AVATAR = "47";
    //48
    public static String NOTIFY_UPDATE_GROUP_TOP = "48";
    //44
    public static String SIGN_COMMAND = "44";
    //50
    public static String DISSOLUTION_GROUP = "50";
    //51
    public static String NOTIFTY_DISSOLUTION_GROUP = "51";
    //53
    public static String SET_GROUP_MANAGER = "53";
    //54
    public static String NOTIFTY_SET_MANANGER = "54";
    //56
    public static String EXIT_GROUP_CHAT = "56";
    //57
    public static String NOTIFTY_EXIT_GROUP_CHAT = "57";
    //40
    public static String UPDATA_GROUP_INFO = "40";

    /**
     * Shares "11" with NOTIFTY_CHAT_MESSAGE; parseNotifyData tests this constant's branch first,
     * so a "11" frame is always handled there as a received message.
     */
    public static String RECEIVER_MSG_COMMAND = "11";

    /**
     * No branch of parseNotifyData compares against this value, so a frame with command "12"
     * passes through every branch there.
     */
    public static String SEND_MSG_COMMAND = "12";

}
