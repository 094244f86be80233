/*
 * Holds the common header of a server response (code, message, data string and flag) and derives
 * success and a user-facing error text from it. A msgcode of 0 counts as success whatever the
 * success field says, and getData turns null or the literal "null" into an empty string.
 */
package velmerex.crm3.evaluate.base;

import repository.tools.ComTools;

public class EvalHeadBean {
    private int msgcode;
    private String msg;
    private String data;
    private boolean success;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data == null || data.equals("null") ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        if (msgcode == 0) {//无错误
            return true;
        }
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 获取返回错误提示内容
     */
    public String getFaileMsg() {
        // Tries data first, then msg, then the fixed text; a candidate is kept only if it is
        // non-empty and contains Chinese characters, so data "timeout" with msg "请求超时" returns the
        // msg.
        String fileMsg = ComTools.ToString(data);
        if (fileMsg.equals("") || !ComTools.isIncludeChinese(fileMsg)) {
            fileMsg = ComTools.ToString(msg);
            if (fileMsg.equals("") || !ComTools.isIncludeChinese(fileMsg)) {
                fileMsg = "请求出错！";
            }
        }
        return fileMsg;
    }

    public static boolean isIncludeChinese(String value) {
        boolean flag = false;
        // Tests one character at a time against U+4E00 to U+9FA5 and returns on the first match;
        // an empty string returns false.
        for (int i = 0; i < value.length(); i++) {
            String e = value.substring(i, i + 1);
            flag = e.matches("[\\u4E00-\\u9FA5]+");
            if (flag) {
                return flag;
            }

        }

        return flag;

    }

}
