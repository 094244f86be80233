/*
 * Turns JSON text from the socket into bean objects with Gson and dispatches notification frames
 * by their command code. parseNotifyData reads the command with org.json and picks a branch by
 * comparing it to CommandConstans values. It then parses the whole frame into the matching bean
 * through parseJsonWithGson, which yields null on any parse error instead of throwing. The
 * user-info reply stores the user id in Hawk, and a received message's data is posted on RxBus.
 * WsUtil calls parseNotifyData for the reply to its own user-info request.
 */
package velmerex.crm4.sfim.websocket;

import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.websocket.bean.MessageBean;
import velmerex.crm4.sfim.websocket.bean.NotiftDissGroupBean;
import velmerex.crm4.sfim.websocket.bean.NotifyJoinGroupBean;
import velmerex.crm4.sfim.websocket.bean.NotifySetAdminBean;
import velmerex.crm4.sfim.websocket.bean.NotifyUpdateGroupInfoBean;
import velmerex.crm4.sfim.websocket.bean.PersonInfoBean;

public class GsonUtil {

    /**
     * Builds a new Gson per call. Any exception from fromJson, such as malformed JSON or a type
     * mismatch, is logged under tag LGS and becomes a null return, so callers must check for null.
     */
    public static <T> T parseJsonWithGson(String strJson, Class<T> t) {
        Gson gson = new Gson();
        T result = null;
        try {
            //传入json对象和对象类型,将json转成对象
            result = gson.fromJson(strJson, t);
        } catch (Exception e) {
            Log.e("LGS", "解析异常" + e.getMessage());
            return null;
        }
        return result;

    }

    public static void parseNotifyData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws JSONException when the key is absent, which ends parsing in the
            // catch below. A numeric command such as 18 is coerced to the string "18", which lets
            // the string constants match.
            String command = jsonObject.getString("command");
            if (command != null) {
                //个人信息
                if (command.equals(CommandConstans.GET_USERINFO_COMMAND)) {
                    PersonInfoBean userInfoBean = parseJsonWithGson(data, PersonInfoBean.class);
                    if (userInfoBean != null) {
                        // Hawk persists the id under xfz_userid; WsUtil routes only its command-18
                        // reply here.
                        Hawk.put("xfz_userid", userInfoBean.getData().getId());
                    }
                    //msg
                } else if (command.equals(CommandConstans.RECEIVER_MSG_COMMAND)) {
                    MessageBean bean = parseJsonWithGson(data, MessageBean.class);
                    // Only the data part is posted, so RxBus subscribers receive the inner message
                    // object rather than the whole frame.
                    RxBus.getInstance().post(bean.getData());
                    //online
                } else if (command.equals(CommandConstans.NOTIFY_ONLINE)) {
                    PersonInfoBean onlineBean = parseJsonWithGson(data, PersonInfoBean.class);
                    //chat message
                } else if (command.equals(CommandConstans.NOTIFTY_CHAT_MESSAGE)) {

                    //off line
                } else if (command.equals(CommandConstans.NOTIFTY_OFF_LINE)) {
                    PersonInfoBean offLineBean = parseJsonWithGson(data, PersonInfoBean.class);

                    //update group name
                } else if (command.equals(CommandConstans.NOTIFY_UPDATE_GROUP_NAME)) {
                    NotifyUpdateGroupInfoBean updateGroupInfoBean = parseJsonWithGson(data, NotifyUpdateGroupInfoBean.class);

                    //notify of group
                } else if (command.equals(CommandConstans.NOTIFY_UPDATE_GROUP_NOTIFICATION)) {
                    NotifyUpdateGroupInfoBean updateGroupInfoBean = parseJsonWithGson(data, NotifyUpdateGroupInfoBean.class);
                    //update group avatar
                } else if (command.equals(CommandConstans.NOTIFY_UPDATE_GROUP_AVATAR)) {
                    NotifyUpdateGroupInfoBean updateGroupInfoBean = parseJsonWithGson(data, NotifyUpdateGroupInfoBean.class);

                    //update group top
                } else if (command.equals(CommandConstans.NOTIFY_UPDATE_GROUP_TOP)) {
                    NotifyUpdateGroupInfoBean spikingBean = parseJsonWithGson(data, NotifyUpdateGroupInfoBean.class);
                    //join group
                } else if (command.equals(CommandConstans.NOTIFY_ENJOY_GROUP)) {
                    NotifyJoinGroupBean joinGroupBean = parseJsonWithGson(data, NotifyJoinGroupBean.class);

                    //dissolve group
                } else if (command.equals(CommandConstans.NOTIFTY_DISSOLUTION_GROUP)) {
                    NotiftDissGroupBean dissGroupBean = parseJsonWithGson(data, NotiftDissGroupBean.class);

                    //set Manager
                } else if (command.equals(CommandConstans.NOTIFTY_SET_MANANGER)) {
                    NotifySetAdminBean adminBean = parseJsonWithGson(data, NotifySetAdminBean.class);
                    //exit group
                } else if (command.equals(CommandConstans.NOTIFTY_EXIT_GROUP_CHAT)) {
                    NotifySetAdminBean adminBean = parseJsonWithGson(data, NotifySetAdminBean.class);

                }

            }

        } catch (JSONException e) {
            // Text that is not a JSON object, or that has no command key, ends up here and is only
            // printed; nothing is dispatched.
            e.printStackTrace();
        }
    }


}
