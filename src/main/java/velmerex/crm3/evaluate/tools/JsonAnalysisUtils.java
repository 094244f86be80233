/*
 * Parses a JSON header into an EvalHeadBean and paging fields into a PageTurnEvalBean.
 * analysisJsonHead calls getHeadBean and then hands the result to one of two callbacks, chosen by
 * the message code. Parse errors are caught inside the parsers, which may return a bean that is
 * only partly filled.
 */
package velmerex.crm3.evaluate.tools;

import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.base.PageTurnEvalBean;

public class JsonAnalysisUtils {

    /**
     * Callback pair: doingInSuccess receives the header's data string, and backInFailure receives
     * a message.
     */
    public interface OperateData {
        void doingInSuccess(String del);
        void backInFailure(String error);
    }

    public static EvalHeadBean getHeadBean(String jsonstr) {
        EvalHeadBean result = new EvalHeadBean();
        if (jsonstr != null && !jsonstr.equals("")) {
            try {
                JSONObject json = new JSONObject(jsonstr);
                result.setMsgcode(json.getInt("msgcode"));
                result.setMsg(json.getString("msg"));
                result.setData(json.getString("data"));
                result.setSuccess(json.getBoolean("success"));
            } catch (Exception e) {
                if (!e.getMessage().equals("No value for success")) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void analysisJsonHead(String jsonstr, OperateData Data) {
        EvalHeadBean back = getHeadBean(jsonstr);
        if (back != null) {
            // A msgcode of 0 means success; any other code reports getFaileMsg() instead of the
            // data.
            if (back.getMsgcode() == 0) {
                if (back.getData() != null) {
                    Data.doingInSuccess(back.getData());
                } else {
                    Data.backInFailure("数据为空");
                }
            } else {
                Data.backInFailure(back.getFaileMsg());
            }
        } else {
            Data.backInFailure("数据为空");
        }
    }

    public static PageTurnEvalBean getPageBean(String item) {
        PageTurnEvalBean back = new PageTurnEvalBean();
        if (item != null && !item.equals("")) {
            try {
                JSONObject json = new JSONObject(item);
                back.setRowCount(json.getInt("rowCount"));
                back.setPageNo(json.getInt("pageNo"));
                back.setPageSize(json.getInt("pageSize"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return back;
    }


}
