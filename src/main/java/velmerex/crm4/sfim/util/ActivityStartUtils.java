/*
 * Static launchers that each build an explicit Intent for one screen, put its arguments under the
 * key constants below, and start it from the given Activity. Every launcher first asks the
 * PackageManager to resolve the target. It starts the screen only when that succeeds, and it
 * catches ActivityNotFoundException. If either step fails, nothing happens and the caller gets no
 * signal. The receiving screens must read extras with these same constants, so changing a key
 * string here changes what every receiver sees. Some launchers also finish the caller or start for
 * a result, which changes where the user returns on Back.
 */
package velmerex.crm4.sfim.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import repository.ui.activity.knowledge.SearchActivity;

import velmerex.crm4.sfim.ui.activity.ChatFileActivity;
import velmerex.crm4.sfim.ui.activity.ChattingRecordsActivity;
import velmerex.crm4.sfim.ui.activity.ContactsActivity;
import velmerex.crm4.sfim.ui.activity.CreateGroupChatActivity;
import velmerex.crm4.sfim.ui.activity.DeleteMemberActivity;
import velmerex.crm4.sfim.ui.activity.FullImageActivityHttp;
import velmerex.crm4.sfim.ui.activity.GroupChatActivityHttp;
import velmerex.crm4.sfim.ui.activity.GroupInfoActivityHttp;
import velmerex.crm4.sfim.ui.activity.GroupMembersActivity;
import velmerex.crm4.sfim.ui.activity.PersonalInfoActivity;
import velmerex.crm4.sfim.ui.activity.SearchContactsActivity;
import velmerex.crm4.sfim.ui.activity.SearchContactsFirstActivity;
import velmerex.crm4.sfim.ui.activity.WebViewActivity;
import velmerex.crm4.sfim.websocket.bean.GroupInfo;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class ActivityStartUtils {

    /**
     * Key for the int conversation type; the launchers here route 1 as a group chat and 2 as a
     * private chat.
     */
    public static String CHAT_TYPE = "chat_type";//会话类型
    public static String CHAT_ID = "chat_id";//会话id,私信或群聊
    /**
     * The key string is "chat_user_name" while CHAT_USER_NAME below uses "chat_name", so receivers
     * must read through the constant, not the literal.
     */
    public static String CHAT_NAME = "chat_user_name";//会话名称，群聊名或用户名
    public static String CHAT_USER_NAME = "chat_name";//私信会话对方名称
    public static String CHAT_IMG_URL = "img_url";//图片地址

    /**
     * Key used only by startPersonInfoActivity for the String user id.
     */
    public static String PERSONNAL_USERID = "user_id";
    /**
     * This key carries different value types depending on the launcher. startGroupChatActivity and
     * startGroupInfoActivity put a String id under it, while the members, delete-member and
     * search-contacts launchers put a whole GroupInfo.
     */
    public static String COM_CONTACT_GROUP = "chat_name_group";
    public static String COM_CONTACT_PRIVATE = "chat_name_private";

    /**
     * The web view launcher sends both of these as Strings.
     */
    public static String WEB_URL = "web_url";
    public static String WEB_TITLE = "web_title";

    //创建群聊-选择用户相关
    public static String COM_PICKUSER_VIEWTYPE = "pick_users_viewtype";//选择方式，新建群聊/向群中添加用户
    public static String COM_TRANSFER_GROUP = "transfer_group";//传递的群聊实体

    //跳转到SearchContactsActivity 对应参数
    //通讯录部分，传递的状态变量
    public static String COM_TO_SEARCHCONTACTS = "transfer_to_searchcontacts";//跳转到界面类型
    /**
     * This key and the condition key below are filled only when the search type is 3 or 4.
     */
    public static String COM_TO_SEARCHCONTACTS_DATA = "transfer_to_searchcontacts_data";//跳转到界面时，传递的数据：已存在的员工数据
    public static String COM_TO_SEARCHCONTACTS_CONDITION = "transfer_to_searchcontacts_condition";//跳转到界面时，传递的筛选条件

    /**
     * 开启群聊界面
     *
     * @param context
     * @param type
     * @param id
     * @param name
     * @param depart  部门
     * @param dety    职位
     */
    public static void startGroupChatActivity(Activity context, int type, String id, String name, String depart, String dety) {
        // The type is put with the int overload, so the receiver must read it with getIntExtra;
        // the name goes under CHAT_NAME.
        Intent intent = new Intent(context, GroupChatActivityHttp.class);

        intent.putExtra(CHAT_TYPE, type);
        intent.putExtra(CHAT_NAME, name);

        // Department and position travel under literal keys rather than constants, so the receiver
        // must use these exact strings.
        intent.putExtra("departName", depart);
        intent.putExtra("detyName", dety);
        // The id goes to a key chosen by type: 2 puts it under the private key and 1 under the
        // group key. Any other type sends no id at all.
        if (type == 2) {
            intent.putExtra(COM_CONTACT_PRIVATE, id);
        } else if (type == 1) {
            intent.putExtra(COM_CONTACT_GROUP, id);
        }
        // For an explicit component, resolveActivity returns null when the target isn't declared
        // in the manifest, and the launch is then skipped silently. The try/catch covers a start
        // that still fails after resolution passes.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启选择用户界面（新建群聊/向群中添加用户）
     */
    public static void startUsersActivity(Activity context, int viewType, GroupInfo binfo) {
        Intent intent = new Intent(context, CreateGroupChatActivity.class);

        intent.putExtra(COM_PICKUSER_VIEWTYPE, viewType);
        intent.putExtra(COM_TRANSFER_GROUP, binfo);
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                // viewType 1 starts the screen plainly, and 2 starts it for a result with request
                // code 1200, which the caller's onActivityResult must match. Any other value
                // passes resolution but launches nothing.
                if (viewType == 1) {
                    context.startActivity(intent);
                } else if (viewType == 2) {
                    context.startActivityForResult(intent, 1200);
                }
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启群聊信息界面
     *
     * @param context
     * @param id
     */
    public static void startGroupInfoActivity(Activity context, String id) {
        Intent intent = new Intent(context, GroupInfoActivityHttp.class);
        intent.putExtra(COM_CONTACT_GROUP, id);
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启查看群聊用户界面
     */
    public static void startGroupMembersActivity(Activity context, GroupInfo binfo) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra(COM_CONTACT_GROUP, binfo);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启删除群聊用户界面
     */
    public static void startDeleteMembersActivity(Activity context, GroupInfo info) {
        Intent intent = new Intent(context, DeleteMemberActivity.class);
        intent.putExtra(COM_CONTACT_GROUP, info);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启个人成员信息界面
     *
     * @param context
     * @param id
     */
    public static void startPersonInfoActivity(Activity context, String id) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra(PERSONNAL_USERID, id);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启聊天记录界面
     *
     * @param context
     * @param id      会话id
     * @param name    群聊或用户名
     * @param type    群聊或私信
     */
    public static void startChatRecordActivity(Activity context, String id, String name, int type) {
        Intent intent = new Intent(context, ChattingRecordsActivity.class);
        // The records and file screens take the id under CHAT_ID whatever the type is, unlike the
        // group chat launcher, which splits the id by type.
        intent.putExtra(CHAT_ID, id);
        // The name goes under CHAT_USER_NAME here, not CHAT_NAME as in startGroupChatActivity, so
        // these screens read it from a different key.
        intent.putExtra(CHAT_USER_NAME, name);
        intent.putExtra(CHAT_TYPE, type);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启聊天文件界面
     *
     * @param context
     * @param type    群聊或私信
     * @param id      会话id
     * @param name    群聊或用户名
     */
    public static void startFileRecordActivity(Activity context, int type, String id, String name) {
        Intent intent = new Intent(context, ChatFileActivity.class);
        intent.putExtra(CHAT_TYPE, type);
        intent.putExtra(CHAT_ID, id);
        intent.putExtra(CHAT_USER_NAME, name);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启查看大图界面
     *
     * @param context
     * @param url
     */
    public static void startFullImageActivity(Activity context, String url) {
        Intent intent = new Intent(context, FullImageActivityHttp.class);
        intent.putExtra(CHAT_IMG_URL, url);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启搜索起始界面
     *
     * @param context
     */
    public static void startSearchActivity(Activity context) {
        Intent intent = new Intent(context, SearchActivity.class);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启通讯录搜索起始界面
     *
     * @param context
     */
    public static void startSearchContactsFirstActivity(Activity context) {
        Intent intent = new Intent(context, SearchContactsFirstActivity.class);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
                // Finishing right after starting removes the caller from the back stack, so Back
                // from the search screen skips it. If startActivity throws, finish is never
                // reached and the caller stays open.
                context.finish();
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启通讯录搜索页面
     *
     * @param context
     * @param searchType     界面类型：3,4时传递筛选条件和用户list；1,2时跳转后关闭当前界面
     * @param binfo          当前群聊对象
     * @param createdelChild 创建群聊/删除群聊用户相关：是否包含子级标识
     * @param pickUsers      创建群聊/删除群聊用户相关：在原有选择基础上，需要排除的用户list
     */
    public static void startSearchContactsActivity(Activity context, int searchType, GroupInfo binfo, String createdelChild, ArrayList<UserBean> pickUsers) {
        Intent intent = new Intent(context, SearchContactsActivity.class);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                // Extras are added after the resolve check; resolving an explicit component
                // doesn't depend on them, so this order doesn't affect whether the launch happens.
                intent.putExtra(COM_TO_SEARCHCONTACTS, searchType);
                intent.putExtra(COM_CONTACT_GROUP, binfo);
                // For example, searchType 3 sends the condition and the exclusion list and keeps
                // the caller open. searchType 1 sends only the type and group and then finishes
                // the caller.
                if (searchType == 3 || searchType == 4) {
                    intent.putExtra(COM_TO_SEARCHCONTACTS_CONDITION, createdelChild);
                    intent.putExtra(COM_TO_SEARCHCONTACTS_DATA, pickUsers);
                }
                context.startActivity(intent);
                // Types 3, 4 and any value other than 1 or 2 leave the calling screen on the back
                // stack.
                if (searchType == 1 || searchType == 2) {
                    context.finish();
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启webview界面
     *
     * @param context
     * @param url
     * @param title
     */
    public static void startWebViewActivity(Activity context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);

        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启联系人界面
     *
     * @param context
     */
    public static void startContactActivity(Activity context) {
        // Opens contacts with no extras and leaves the caller on the back stack.
        Intent intent = new Intent(context, ContactsActivity.class);
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
