/*
 * Home-screen header that shows the user's avatar, name, role and shop, with scan, quick-access
 * and menu-settings entries. The constructor inflates the layout and looks up the child views.
 * initHomeHeadView then sets visibility from isShow and from the isCrm4 flag, and sends each tap,
 * behind a double-click guard, to the IHeadAdapterListener. In crm4 mode the quick-access entry
 * and the shop-selection arrow are shown and the role-change icon is hidden. Otherwise the reverse
 * holds, and the role name becomes clickable. updateHeadInfo refills the avatar and texts from the
 * MeMineBean.DataBean cached in Hawk under "sp_mine_info".
 */
package velmerex.crm4.training.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import repository.tools.CircleImageView;
import repository.tools.NoDoubleClickUtils;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.presenter.IHeadAdapterListener;

public class HomeHeadView extends LinearLayout {
    private CircleImageView imgfUserHeader;
    private TextView tvfNickName;
    private TextView tvfRoleName;
    private TextView tvfShopName;
    private Context mContext;
    static final int REFRESH_COMPLETE = 4370;
    private RelativeLayout rl_scan;
    private RelativeLayout rl_quick_access_setting;
    private RelativeLayout rl_menu_custom;
    private ImageView iv_change_rloes;
    private ImageView iv_selshop;
    private LinearLayout ll_shop;
    private ImageView img_home_line;
    /**
     * Stays false until initHomeHeadView reads the app-wide flag.
     */
    private boolean isCrm4 = false;

    public HomeHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.train_view_head, this);

        findViewById(view);
    }

    /**
     * Takes a View, so it overloads View.findViewById(int) rather than replacing it. It looks up
     * every child view from the inflated layout.
     */
    private void findViewById(View view) {
        rl_scan = view.findViewById(R.id.rl_scan);
        rl_quick_access_setting = view.findViewById(R.id.rl_fast_custom);
        rl_menu_custom = view.findViewById(R.id.rl_menu_custom);
        imgfUserHeader = view.findViewById(R.id.iv_home_header);
        tvfNickName = view.findViewById(R.id.tv_home_nickname);
        iv_change_rloes = view.findViewById(R.id.iv_change_roles);
        tvfRoleName = view.findViewById(R.id.tv_home_role_name);
        ll_shop = view.findViewById(R.id.ll_shop);
        tvfShopName = view.findViewById(R.id.tv_shopname);
        iv_selshop = view.findViewById(R.id.iv_selshop);
        img_home_line = view.findViewById(R.id.img_home_line);
    }

    public void initHomeHeadView(Activity mContext, boolean isShow, final IHeadAdapterListener hhListener) {
        this.mContext = mContext;
        isCrm4 = AppInscape.getInstance().isCrm4();
        // The scan entry is shown only when isShow is true, and only then gets a click handler.
        if (isShow) {
            rl_scan.setVisibility(VISIBLE);
            rl_scan.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) return;
                    // The tap handlers call hhListener without a null check, so a non-null
                    // listener is required.
                    hhListener.scanLogin();
                }
            });
        } else {
            rl_scan.setVisibility(GONE);
        }
        if (isCrm4) {
            rl_quick_access_setting.setVisibility(VISIBLE);
        } else {
            rl_quick_access_setting.setVisibility(GONE);
        }
        imgfUserHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                hhListener.onClickPersionInfo();
            }
        });
        rl_quick_access_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                hhListener.onClickQuickAccessSetting();
            }
        });
        rl_menu_custom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                hhListener.onClickMenuSetting();
            }
        });
        // The shop row is clickable in both modes. setLlShopEnable can turn it off.
        ll_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NoDoubleClickUtils.isDoubleClick())return;
                hhListener.onClickSelectShop();
            }
        });
        if (isCrm4) {
            iv_change_rloes.setVisibility(GONE);
            setSelShopIsVisiable(VISIBLE);
        } else {
            iv_change_rloes.setVisibility(VISIBLE);
            setSelShopIsVisiable(GONE);
            // The role name is only clickable outside crm4 mode.
            tvfRoleName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) return;
                    hhListener.onClickRoleName();
                }
            });
        }
    }

    public void setImgfUserHeader(String avatarUrl) {
        // mContext is set in initHomeHeadView, so this needs that call to have run first.
        ImageUtils.loadNetHeadPortrait(mContext, avatarUrl, imgfUserHeader);
    }

    public void setTvfNickName(String name) {
        tvfNickName.setText(name);
    }

    public void setTvfShopName(String shopName) {
        tvfShopName.setText(shopName);
    }

    public void setTvfRoleName(String name) {
        // Names longer than 8 characters are cut: "Regional Sales" becomes "Regional...". An
        // 8-character name is shown whole, an empty name hides the field, and name must not be
        // null.
        if (name.length() > 8) {
            tvfRoleName.setVisibility(VISIBLE);
            tvfRoleName.setText(name.substring(0, 8) + "...");
        } else if (name.length() > 0) {
            tvfRoleName.setVisibility(VISIBLE);
            tvfRoleName.setText(name);
        } else {
            tvfRoleName.setVisibility(GONE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setSelShopIsVisiable(int visibilty) {
        iv_selshop.setVisibility(visibilty);
    }

    public void setLlShopEnable(boolean isEnabled) {
        ll_shop.setEnabled(isEnabled);
    }

    public void updateHeadInfo() {
        // Hawk.get returns the null default when nothing is stored, and then the header is left
        // unchanged.
        MeMineBean.DataBean bean = (MeMineBean.DataBean) Hawk.get("sp_mine_info", null);
        if (bean != null) {
            if (imgfUserHeader != null)
                setImgfUserHeader(bean.getAvatar());
            if (tvfNickName != null)
                setTvfNickName(bean.getName());
            if (tvfShopName != null)
                setTvfShopName(bean.getStoreName());
            if (tvfRoleName != null)
                setTvfRoleName(bean.getRoleName());
        }
    }

    /**
     * res is a View visibility constant, applied only if the line view was found in the layout.
     */
    public void hideLineView(int res) {
        if (img_home_line != null) {
            img_home_line.setVisibility(res);
        }
    }
}
