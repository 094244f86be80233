/*
 * Renders an organisation tree in which each row is a department with a header, an arrow, a nested
 * member list and a nested FrameworkAdapter for its sub-departments, giving one adapter per level.
 * Tapping a header collapses an open department or opens one that already has children or users.
 * If it has neither, the tap takes the department from the FrameworkData cache or asks the
 * UpdateListdata owner to load it. Nested levels load through childUpdateListdata, which posts a
 * request, fills the bean in place and caches the response on a background thread. Member check
 * changes travel up through each level's updateIds to the top-level owner.
 */
package velmerex.crm4.sfim.adapter.contact;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import repository.base.BaseAdapter;
import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.FrameworkBean;
import velmerex.crm4.sfim.util.FrameworkData;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class FrameworkAdapter extends BaseAdapter<FrameworkAdapter.ViewHolder, FrameworkBean>
    implements View.OnClickListener {
  /**
   * Beans in this list are changed in place (show, needCode, children and users) and then redrawn.
   */
  private List<FrameworkBean> list;
  /**
   * The same type is passed unchanged to every nested member and department adapter.
   */
  private int type;
  /**
   * At the top level this is the owner's callback; at nested levels it is the anonymous one built
   * in setData.
   */
  private UpdateListdata ul;
  private String userid;

  public FrameworkAdapter(Context context, String userid, List<FrameworkBean> list, UpdateListdata ul, int type) {
    super(context);
    this.userid = userid;
    this.list = list;
    this.ul = ul;
    this.type = type;
  }

  @Override
  public void notifyDataSetChanged(List<FrameworkBean> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_framework_parent, parent, false));

  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    FrameworkBean bean = list.get(position);
    holder.setData(bean);

    holder.llfPDetpName.setTag(R.id.xfz_listadapter_id, position);
    holder.llfPDetpName.setOnClickListener(FrameworkAdapter.this);
    // A needCode of 0 shows an arrow that points down when the department is open and right when
    // it is closed. A nonzero needCode, which is set when a load returned nothing, hides the
    // arrow.
    if (list.get(position).isShow()) {
      if (bean.getNeedCode() == 0) {
        holder.imgfPState.setVisibility(View.VISIBLE);
        holder.imgfPState.setImageResource(R.mipmap.xfz_pull_arrow);
      } else {
        holder.imgfPState.setVisibility(View.INVISIBLE);

      }
      holder.rvfMembers.setVisibility(View.VISIBLE);
      holder.rvfChileDetps.setVisibility(View.VISIBLE);
    } else {
      if (bean.getNeedCode() == 0) {
        holder.imgfPState.setVisibility(View.VISIBLE);
        holder.imgfPState.setImageResource(R.mipmap.xfz_right_arrow);
      } else {
        holder.imgfPState.setVisibility(View.INVISIBLE);
      }
      // These visibility calls run after setData and override it, so a collapsed row hides both
      // nested lists whatever they hold.
      holder.rvfMembers.setVisibility(View.GONE);
      holder.rvfChileDetps.setVisibility(View.GONE);
    }


  }

  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  @Override
  public void onClick(View v) {
    try {
      int position = (int) v.getTag(R.id.xfz_listadapter_id);
      FrameworkBean bean = list.get(position);
      // There are three cases: an open department closes, a closed one with loaded data opens, and
      // an empty one is loaded.
      if (bean.isShow()) {
        list.get(position).setShow(false);
        notifyDataSetChanged(list);
      } else if (bean.getChildren().size() > 0 || bean.getUserList().size() > 0) {
        list.get(position).setShow(true);
        notifyDataSetChanged(list);
      } else {
        // Department not loaded yet: use the cached copy or ask for it
        if (!bean.getName().equals("")) {
          // A needCode of 1 marks a department already found empty, so it is not requested again.
          if (bean.getNeedCode() == 0) {
            final Map<String, FrameworkBean> map = FrameworkData.getInstance().getFwMap();
            // The cache is keyed by department id and filled by childUpdateListdata.
            if (map.containsKey(bean.getId()) && map.get(bean.getId()) != null) {
              // The cached bean replaces the row and is shown opened, as the owner's updateData does
              // with a cached department (before, the tap changed nothing on screen).
              list.set(position, map.get(bean.getId()));
              list.get(position).setShow(true);
              notifyDataSetChanged(list);
            } else {
              // The owner loads data for list[position]; for nested adapters this goes to
              // childUpdateListdata on the parent adapter.
              ul.updateData(list, position);
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgfPState;
    public LinearLayout llfPDetpName;
    public TextView tvfPDetpName;
    public RecyclerView rvfMembers, rvfChileDetps;
    /**
     * Kept on the holder so the load callback built in setData can refresh this row's nested
     * department adapter; the field is read when the callback runs.
     */
    FrameworkAdapter childAdpter = null;

    public ViewHolder(View itemView) {
      super(itemView);
      imgfPState = itemView.findViewById(R.id.imgfPState);
      llfPDetpName = itemView.findViewById(R.id.llfPDetpName);
      tvfPDetpName = itemView.findViewById(R.id.tvfPDepName);
      rvfMembers = itemView.findViewById(R.id.rvfMember);
      rvfChileDetps = itemView.findViewById(R.id.rvfChildDetps);
    }

    /**
     * New nested adapters are built on every bind, so nested state lives only in the beans.
     */
    public void setData(final FrameworkBean bean) {
      if (bean == null) {
        return;
      }
      tvfPDetpName.setText(bean.getName());
      if (bean.getUserList().size() == 0) {
        rvfMembers.setVisibility(View.GONE);
      } else {
        rvfMembers.setVisibility(View.VISIBLE);
        // The member list shares this level's type; its check changes are forwarded to ul below.
        final ContactUserBeanAdapter msadapter = new ContactUserBeanAdapter(context, bean.getUserList(), type, ul);
        msadapter.addCheckItemListener(new ContactUserBeanAdapter.CheckItemListener() {
          @Override
          public void itemChecked(UserBean bean, int checkCode) {
            // A checkCode of 1 adds the user to the selection and any other value removes it.
            if (checkCode == 1) {
              ul.updateIds(bean, true);
            } else {
              ul.updateIds(bean, false);
            }
          }
        });
        rvfMembers.setLayoutManager(new GridLayoutManager(context, 1));
        rvfMembers.setAdapter(msadapter);
      }
      if (bean.getChildren().size() == 0) {
        rvfChileDetps.setVisibility(View.GONE);
      } else {
        rvfChileDetps.setVisibility(View.VISIBLE);
        // Nested loads are sent to this outer adapter's childUpdateListdata together with the
        // holder's current child adapter, and selections are passed to this level's ul so they
        // reach the root.
        childAdpter = new FrameworkAdapter(context, userid, bean.getChildren(), new UpdateListdata() {
          @Override
          public void updateData(List<FrameworkBean> cList, int position) {
            childUpdateListdata(childAdpter, cList, position);
          }

          @Override
          public void updateIds(UserBean bean, boolean add) {
            ul.updateIds(bean, add);
          }
        }, type);

        rvfChileDetps.setLayoutManager(new GridLayoutManager(context, 1));
        rvfChileDetps.setAdapter(childAdpter);
      }
    }
  }

  public interface UpdateListdata {
    void updateData(List<FrameworkBean> cList, int position);

    void updateIds(UserBean bean, boolean add);
  }


  // Loads a child department's members and sub-departments and caches the result
  private void childUpdateListdata(final FrameworkAdapter childAdpter, final List<FrameworkBean> cList, final int position) {

    // Request body for one department; time is the current epoch milliseconds, and merchantCode
    // and sign are fixed strings.
    JSONObject object = new JSONObject();
    try {
      object.put("deptId", cList.get(position).getId());
      object.put("merchantCode", "mt");
      object.put("time", System.currentTimeMillis());
      object.put("sign", "1");
      object.put("userId", userid);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Request id 10031 is checked in success to match the response to this call.
    AsyncUtils.post(context, UserInfo.Sfim.GET_FRAMEWORKDATA, object.toString(), 10031, new AsyncUtils.AsyncCallback() {
      @Override
      public void success(int requestId, final String result) {

        if (requestId == 10031) {
          try {
            final FrameworkBean fbean = GsonUtil.parseJsonWithGson(result, FrameworkBean.class);
            // A null or empty response sets needCode to 1, which hides the arrow and stops later
            // taps from requesting it again.
            if (fbean == null || (fbean.getChildren().size() == 0 && fbean.getUserList().size() == 0)) {
              cList.get(position).setNeedCode(1);
            } else {
              // The bean is filled in place and opened, so the next redraw shows its members and
              // sub-departments.
              cList.get(position).setUserList(fbean.getUserList());
              cList.get(position).setChildren(fbean.getChildren());
              cList.get(position).setShow(true);
            }
            // Redraws the nested adapter that holds cList so the loaded department appears.
            if (childAdpter != null) {
              childAdpter.notifyDataSetChanged(cList);
            }

            // The cache is updated on a separate thread by reading the map, adding the entry and
            // storing the map back.
            if (fbean != null) {
              new Thread(new Runnable() {
                @Override
                public void run() {
                  Map<String, FrameworkBean> map = FrameworkData.getInstance().getFwMap();
                  // The key is the id from the response, not the requested deptId.
                  map.put(fbean.getId(), fbean);
                  FrameworkData.getInstance().setFwMap(map);
                }
              }).start();
            }

          } catch (Exception e) {
            e.printStackTrace();
          }


        }
      }

      // Failures are ignored, so the bean stays unloaded and a later tap requests it again.
      @Override
      public void fail(int requestId, int code, String msg) {
      }
    });
  }

}
