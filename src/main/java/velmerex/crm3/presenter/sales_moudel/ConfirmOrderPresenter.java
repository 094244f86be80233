/*
 * Computes the order confirmation screen's prices and handles its server requests. It builds a
 * CalculateResulte from the cart lines, rescales the discountable lines when the user enters a
 * whole-order discount or an amount to pay, and routes each network reply back to
 * ConfirmOrderActivity by request code. The cached cReslulte is shared state: both input methods
 * compute it first if it is null, then overwrite its whole discount and discounted total. Cart
 * lines are changed in place, so a later call to calculateProductsTotalPrices rebuilds the totals
 * from the rescaled fafamt and fDiscount values. Requests go out through RequestV2 or AsyncUtilsV2
 * with this presenter as the callback, and success and fail dispatch on the numeric code.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.OperationUtils;
import repository.widget.toast.MyToast;

import velmerex.crm3.activity.sales_moudel.ConfirmOrderActivity;
import velmerex.crm3.activity.sales_moudel.CreatOrderBean;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.base.OrderTypeBean;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.DealerShopBean;
import velmerex.crm3.bean.RebateEntity;
import velmerex.crm3.bean.ShopGuideBean;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.bean.SystemCodeBean;
import velmerex.crm3.bean.TaxListEntity;
import velmerex.crm3.bean.TerminalBean;
import velmerex.crm3.bean.post.GenorderBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.JsonUtils;

public class ConfirmOrderPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    /**
     * Receives every parsed result, toast and loading-dialog call, and is passed to every
     * RequestV2 call made here.
     */
    private ConfirmOrderActivity activity;
    /**
     * Cached totals for the current cart. It is null until the first calculation, and each call to
     * calculateProductsTotalPrices replaces the whole object.
     */
    private CalculateResulte cReslulte;
    /**
     * Request codes are sent with each call and come back to success and fail, where they choose
     * the parser, so each must stay distinct. Codes that no method below passes explicitly reach
     * their case only if the request layer reports the same number.
     */
    private final int CODE_REQUESTSUITENO = 301;
    private final int CODE_REQUESTUGETUSRREBATE = 302;//获取用户返点

    private final int CODE_CREATEORDER = 2011;
    private final int CODE_SETENDPROJECT = 1560;  //终端项目
    private final int CODE_GETORDTYPELIST = 1965;  //订单类型
    private final int CODE_GETORDTYPELIST_CRM4 = 1966;  //订单类型(order_type数组)
    private final int CODE_GETTAXLIST = 2021;//获取发票类型
    private final int CODE_GETDEALERSHOPLIST = 303;//区域经理中服务店铺
    private final int CODE_GETDEALERGUIDELIST = 304;//查询店铺导购员

    public ConfirmOrderPresenter(ConfirmOrderActivity confirmOrderActivity) {
        activity = confirmOrderActivity;
    }

    /**
     * Computes the totals lazily on first use. Later calls return the cached object and ignore the
     * list passed in, even if the cart changed, until the cache is cleared with setcReslulte(null)
     * or recomputed directly.
     */
    public CalculateResulte getcReslulte(List<ShoppingCarEntity> shopListDatas) {
        if (null == cReslulte) {
            calculateProductsTotalPrices(shopListDatas);
        }
        return cReslulte;
    }

    /**
     * Passing null forces the next getcReslulte call, or the next input calculation, to rebuild
     * the totals from the cart.
     */
    public void setcReslulte(CalculateResulte cReslulte) {
        this.cReslulte = cReslulte;
    }

    /**
     * 计算当前商品产品的总价格
     */
    public void calculateProductsTotalPrices(List<ShoppingCarEntity> shopListDatas) {
        // A new result object on every call, so the counts stay zero when the cart is null or
        // empty.
        cReslulte = new CalculateResulte();
        double productTotalPrice = 0.0;
        double productDisTotalPrice = 0.0;
        double noDiscountsPrice = 0.0;

        int pNumber = 0;//选中产品总数
        int canDisNumber = 0;//可参与折扣产品数量
        // A null or empty list leaves every total at zero, and the whole discount then comes out
        // as 0 because the divisor falls back to 1.
        if (shopListDatas != null && shopListDatas.size() > 0) {

            for (ShoppingCarEntity cartEntity : shopListDatas) {
                // Lines with sale type "3" are left out of every total and count, and their fields
                // are not rewritten.
                if (!"3".equals(cartEntity.getfSaleType())) {//去除配件
                    // fQty must parse as an int. A blank or decimal quantity throws
                    // NumberFormatException and aborts the pass, leaving cReslulte as the new,
                    // partly filled object.
                    pNumber += Integer.parseInt(cartEntity.getfQty());
                    int qty = Integer.parseInt(cartEntity.getfQty());
                    double salePrice = cartEntity.getFbup();//销售单价
                    int producNumber = qty;//当前产品的数量
                    productTotalPrice += (salePrice * producNumber);

                    /**
                     * 当 fabf_amt 不为0时
                     *   discount = fabf_amt/buptot/fQty*100
                     * 如果  fabf_amt为 0 且 fdiscountid != 0
                     *  discount = discount
                     * 如果  fabf_amt为 0 且 fdiscountid == 0 且 discount == 0
                     *  discount = 100;
                     */
                    double unitPrice = cartEntity.getFafamt();//产品的折后总额

                    // fDiscount is a percentage string, such as "85" for 85%, and must parse as a
                    // double.
                    double discount = Double.parseDouble(cartEntity.getfDiscount());//折扣

                    String commodityType = cartEntity.getFgoodstype();//商品类型
                    // A stored line total of 0 means no amount has been set yet, so the amount is
                    // derived from the percentage. Otherwise the percentage is derived back from
                    // the stored amount. Example: price 200, qty 3 and fafamt 480 give
                    // 480/200/3*100 = 80.
                    if (unitPrice == 0.0){
                        if (commodityType.equals("1")){
                            // For goods type "1", the 100% default applies only when
                            // CustomizationUtils.isHuoDong returns false for the line. Otherwise a
                            // zero discount stays 0, and the line amount below becomes 0.
                            if (!CustomizationUtils.isHuoDong(cartEntity.getFcartgoodstype(), cartEntity.getFdiscountid(), cartEntity.getfActivityDiscountItemID())&&cartEntity.getFdiscountid() == 0 && discount == 0.0){
                                discount = 100.0;
                            }
                        } else {
                            if (cartEntity.getFdiscountid() == 0 && discount == 0.0){
                                discount = 100.0;
                            }
                        }
                        // Example: price 200, discount 90 and qty 3 give 200*90/100*3 = 540.
                        unitPrice=salePrice*discount/100.0*producNumber;
                    } else {
                        discount = (unitPrice/salePrice)/producNumber*100;
                    }
                    // Both fields are written back so later passes can read either one. The
                    // percentage is stored through string concatenation, for example "80.0".
                    cartEntity.setFafamt(unitPrice);
                    cartEntity.setfDiscount(discount +"");
                    // Each line amount goes through OperationUtils.getDouble2Digit before it is
                    // summed, while the line's own fafamt keeps the value computed above.
                    productDisTotalPrice += OperationUtils.getDouble2Digit(unitPrice);//产品的总折后价格

                    String canDiscount = cartEntity.getIsCanDiscount();
                    // isCanDiscount "0" marks a line that a whole-order change may not alter. Its
                    // amount is collected in noDiscountsPrice, which later sets the floor for
                    // whole-order input. Any other value adds the line's quantity to the
                    // discountable count.
                    if (canDiscount.equals("0")) {
                        Double discountMath = Double.parseDouble(cartEntity.getfDiscount()) / 100.0;
                        // A zero percentage on a line with no discount id is counted at full price
                        // here.
                        if (cartEntity.getFdiscountid() == 0 && discountMath == 0.0) {
                            discountMath = 1.0;
                        }
                        // Example: price 50, qty 2 and fDiscount "80" add 50*2*0.8 = 80.
                        noDiscountsPrice = noDiscountsPrice + (cartEntity.getFbup() * producNumber * discountMath);//产品折扣不可折扣获取折后价
                    } else {
                        //可以参与折扣的产品数量累加
                        canDisNumber += Integer.parseInt(cartEntity.getfQty());
                    }
                }

            }
            // Both counts are written only when the list has lines, and they leave out sale-type
            // "3" lines.
            cReslulte.setProductNumber(pNumber);
            cReslulte.setCanDisProductNumber(canDisNumber);
        }

        //设置产品总额
        cReslulte.setProductsTotalPrice(productTotalPrice);
        //设置产品折后总额
        cReslulte.setProductsTotalDisPrice(productDisTotalPrice);
        //商品不可折扣部分的价钱（不能打折）
        cReslulte.setNoDiscountsPrice(noDiscountsPrice);

        //订单的总折扣：折后总额/产品总额，转成0-100区间
        double wholeDiscount = productDisTotalPrice / (productTotalPrice == 0.0 ? 1.0 : productTotalPrice) * 100;
        // Example: products 1000 with a discounted total of 850 give 85. A cart whose prices are
        // all zero gives 0 instead of dividing by zero.
        cReslulte.setWholeDiscount(wholeDiscount);
    }



    /**
     * Completion callback for both input calculations. On failure the message is set and the list
     * is null. On success the message is null and the list is the same cart list, changed in
     * place.
     */
    public interface CalculateFinshInterface {
        void calcaulateBlock(Boolean isSuccess, String message, List<ShoppingCarEntity> list);
    }


    /**
     * 整单输入折扣计算
     */
    public void calculateAfterinputWholeDiscount(List<ShoppingCarEntity> shopListDatas, String discountText, CalculateFinshInterface finshInterface) {
        // The floor and proportions below come from whatever cache is present, so the cache must
        // describe the current cart.
        if (null == cReslulte) {
            calculateProductsTotalPrices(shopListDatas);
        }
        //输入整单折扣
        Double inputDiscount = Double.parseDouble(discountText) / 100;
        //输入折后总额
        Double targetDisTotal = OperationUtils.getDouble2Digit(cReslulte.getProductsTotalPrice() * inputDiscount);//目标折扣总额
        // discountText is a percentage, so "90" becomes 0.9, and non-numeric text throws before
        // anything changes. The floor is the share of the order that cannot be discounted:
        // products 1000 with 200 non-discountable give a 20% minimum, so input "15" is rejected
        // with that figure and nothing is modified. A zero product total skips this check.
        if (cReslulte.getProductsTotalPrice() != 0 && inputDiscount < cReslulte.getNoDiscountsPrice() / cReslulte.getProductsTotalPrice()) {
            //禁止小于最低折扣的折扣输入
            if (null != finshInterface) {
                finshInterface.calcaulateBlock(false, "整单折扣率不能低于:" + (cReslulte.noDiscountsPrice / cReslulte.getProductsTotalPrice() * 100) + "%", null);
            }
            return;
        }
        // 整单折扣设置
        cReslulte.setWholeDiscount(inputDiscount * 100);


        //原来的折后总额-设置的折后总额
        Double filishTotalPriceDiscount = cReslulte.getProductsTotalDisPrice() - targetDisTotal;
        //原来的折后-不可折扣=
        Double disPrice = (cReslulte.getProductsTotalDisPrice() - cReslulte.getNoDiscountsPrice()) == 0.0 ? -1 * cReslulte.getProductsTotalPrice() : (cReslulte.getProductsTotalDisPrice() - cReslulte.getNoDiscountsPrice());
        //折扣差比
        if (disPrice > 0) {
            // Every discountable line shrinks by this fraction. Example: 270/700 ≈ 0.3857, so each
            // such line keeps about 61.4% of its current amount. A negative ratio raises the lines
            // when the target is above the current total.
            double filishRotio = filishTotalPriceDiscount / disPrice;//完成比率
            // A ratio of exactly 0 means the target equals the current total, so the lines are
            // left alone.
            if (filishRotio != 0) {
                double mMaxUnitPriceDis = 0.0;//最大折扣金额产品的单价折后总金额
                int mBeUpdateIndex = -1;//被修改索引
                double filishDisPrice = 0.0;//完成运算后的折后总金额
                // Rescales each discountable line, sums the results and records the line with the
                // largest new amount, so the difference can be applied to it after the loop.
                for (int i = 0; i < shopListDatas.size(); i++) {
                    ShoppingCarEntity cartEntity = shopListDatas.get(i);
                    // Accessory and non-discountable lines keep their amounts. They are the fixed
                    // part subtracted when disPrice was computed.
                    if ("3".equals(cartEntity.getfSaleType()) || cartEntity.getIsCanDiscount().equals("0")) {
                        continue;
                    }
                    int qty = Integer.parseInt(cartEntity.getfQty());
                    double discountMath = Double.parseDouble(cartEntity.getfDiscount()) / 100.0;
                    // Same rule as the total calculation: a zero percentage with no discount id is
                    // read as full price.
                    if (cartEntity.getFdiscountid() == 0 && discountMath == 0.0) {
                            discountMath = 1.0;
                    }
                    //商品售价
                    double productPrice = cartEntity.getFbup();
                    //每次循环的折后total
                    double mUnitPriceDisTOTAL =  cartEntity.getFafamt() == 0.0 ? cartEntity.getFbup() * discountMath * qty: cartEntity.getFafamt();
                    //折后总额=原来的折后单个的总价*（1-完成率)
                    mUnitPriceDisTOTAL = mUnitPriceDisTOTAL * (1 - filishRotio);

                    //设置单个商品的折后总价
                    cartEntity.setFafamt(mUnitPriceDisTOTAL);
                    //递增完成折后总价
                    filishDisPrice = filishDisPrice + OperationUtils.getDouble2Digit(cartEntity.getFafamt());
                    // 根据记录原来一次循环的折后总金额寻找最大的来进行单个金额调整
                    if (mUnitPriceDisTOTAL > mMaxUnitPriceDis) {
                        // The strict comparison keeps the first line on ties, and a line whose new
                        // amount is 0 or negative is never chosen.
                        mMaxUnitPriceDis = mUnitPriceDisTOTAL;
                        mBeUpdateIndex = i;
                    }
                    //整单折扣赋值
                    if (productPrice > 0) {
                        // The line percentage is recomputed from the new amount: 540 on price 200
                        // and qty 3 gives 90. A price that is zero or negative cannot be divided
                        // by, so the line shows 100.
                        cartEntity.setfDiscount(String.valueOf(mUnitPriceDisTOTAL / (productPrice * (double) qty) * 100));
                    } else {
                        cartEntity.setfDiscount(String.valueOf(100));
                    }
                }

                //完成比较
                double diff = targetDisTotal - filishDisPrice;
                // The difference between the target and the summed rescaled lines is added to the
                // line with the largest new amount. If no line was rescaled, the index stays -1
                // and nothing is adjusted.
                if (diff != 0 && mBeUpdateIndex >= 0) {
                    ShoppingCarEntity cartEntity = shopListDatas.get(mBeUpdateIndex);
                    cartEntity.setFafamt(cartEntity.getFafamt() + (targetDisTotal - filishDisPrice));
                    shopListDatas.set(mBeUpdateIndex, cartEntity);//修改
                }

            }
        }
        //设置为订单折后总价
        cReslulte.setProductsTotalDisPrice(targetDisTotal);

        // By this point the cached discounted total already equals the target, whether or not any
        // line was rescaled.
        if (null != finshInterface) {
            finshInterface.calcaulateBlock(true, null, shopListDatas);
        }

    }


    /**
     * 整单输入应付款计算
     */
    public void calculateAfterinputPayMoney(List<ShoppingCarEntity> shopListDatas, String payMoneyText, CalculateFinshInterface finshInterface) {
        // Same flow as the whole-discount input, except that the target is an absolute amount and
        // the whole discount is derived from it.
        if (null == cReslulte) {
            calculateProductsTotalPrices(shopListDatas);
        }

        //输入折后总额
        Double payMoney = Double.parseDouble(payMoneyText);
        // The floor is the non-discountable amount itself: with 200 non-discountable, entering 150
        // is rejected and nothing changes. Non-numeric text throws before this check, and payMoney
        // gets no two-digit step.
        if (payMoney < cReslulte.getNoDiscountsPrice()) {
            //禁止小于不可折折扣部分的输入
            if (null != finshInterface) {
                finshInterface.calcaulateBlock(false, "整单折扣价不能低于:" + cReslulte.noDiscountsPrice, null);
            }
            return;
        }

        //设置订单的整单折扣
        double orderWholeDis = (cReslulte.getProductsTotalPrice() > 0 ? payMoney / cReslulte.getProductsTotalPrice() * 100 : 0.0);
        // Example: paying 850 on products of 1000 stores 85. A product total of zero stores 0.
        cReslulte.setWholeDiscount(orderWholeDis);

        //原来的折后总额-设置的折后总额
        int mBeUpdateIndex = -1;//被修改索引
        // The reduction to apply is the current discounted total minus the entered amount, for
        // example 900 - 630 = 270. It is negative when the user pays more than the current total.
        Double filishTotalPriceDiscount = cReslulte.getProductsTotalDisPrice() - payMoney;
        //原来的折后-不可折扣=
        Double disPrice = (cReslulte.getProductsTotalDisPrice() - cReslulte.getNoDiscountsPrice()) == 0.0 ? -1 * cReslulte.getProductsTotalPrice() : (cReslulte.getProductsTotalDisPrice() - cReslulte.getNoDiscountsPrice());

        // Same guard as the discount input: when the adjustable part is exactly 0, it becomes
        // minus the product total, and this block is skipped.
        if (disPrice > 0) {
            //折扣差比
            double filishRotio = filishTotalPriceDiscount / disPrice;//完成比率
            // A ratio of 0 means the entered amount already equals the current discounted total.
            if (filishRotio != 0) {
                double filishDisPrice = 0.0;//完成运算后的折后总金额
                double mMaxUnitPriceDis = 0.0;//最大折扣金额产品的单价折后总金额

                for (int i = 0; i < shopListDatas.size(); i++) {
                    ShoppingCarEntity cartEntity = shopListDatas.get(i);
                    // Accessory and non-discountable lines are skipped in this loop, and the line
                    // totals are summed without the two-digit step.
                    if ("3".equals(cartEntity.getfSaleType()) || cartEntity.getIsCanDiscount().equals("0")) {
                        continue;
                    }

                    //每次循环的折后total
                    double mUnitPriceDisTOTAL;

                    // A zero percentage with no discount id is read as full price, as in the other
                    // two calculations.
                    Double discountMath = Double.parseDouble(cartEntity.getfDiscount()) / 100.0;
                    if (cartEntity.getFdiscountid() == 0 && discountMath == 0.0) {
                            discountMath = 1.0;
                    }
                    int qty = Integer.parseInt(cartEntity.getfQty());
                    double productPrice = cartEntity.getFbup();

                    // A stored amount takes precedence. Only a zero amount is rebuilt from price,
                    // percentage and quantity, for example 200*0.9*3 = 540.
                    if (cartEntity.getFafamt() != 0.0) {
                        mUnitPriceDisTOTAL = cartEntity.getFafamt();
                    } else {
                        mUnitPriceDisTOTAL = cartEntity.getFbup() * discountMath * qty;
                    }

                    //折后总额=原来的折后单个的总价*（1-完成率)
                    mUnitPriceDisTOTAL = mUnitPriceDisTOTAL * (1 - filishRotio);
                    //设置单个商品的折后总价
                    cartEntity.setFafamt(mUnitPriceDisTOTAL);
                    //递增完成折后总价
                    filishDisPrice = filishDisPrice + cartEntity.getFafamt();
                    // 根据记录原来一次循环的折后总金额寻找最大的来进行单个金额调整
                    if (mUnitPriceDisTOTAL > mMaxUnitPriceDis) {
                        // Ties keep the earliest line, and lines rescaled to 0 or below are never
                        // picked.
                        mMaxUnitPriceDis = mUnitPriceDisTOTAL;
                        mBeUpdateIndex = i;
                    }
                    //整单折扣赋值
                    if (productPrice > 0) {
                        // Example: a new amount of 540 on price 200 and qty 3 gives "90.0". A
                        // non-positive price gives "100".
                        cartEntity.setfDiscount(String.valueOf(mUnitPriceDisTOTAL / (productPrice * (double) qty) * 100));
                    } else {
                        cartEntity.setfDiscount(String.valueOf(100));
                    }
                }

                //完成比较
                double diff = payMoney - filishDisPrice;
                // The gap between the entered amount and the summed lines goes onto the largest
                // rescaled line. When nothing was rescaled, the index is -1 and no line changes.
                if (diff != 0 && mBeUpdateIndex >= 0) {
                    ShoppingCarEntity cartEntity = shopListDatas.get(mBeUpdateIndex);
                    cartEntity.setFafamt(cartEntity.getFafamt() + (payMoney - filishDisPrice));
                    shopListDatas.set(mBeUpdateIndex, cartEntity);//修改
                }


            }
        }
        //设置为订单折后总价
        cReslulte.setProductsTotalDisPrice(payMoney);

        // The list handed back is the caller's own list, already updated in place.
        if (null != finshInterface) {
            finshInterface.calcaulateBlock(true, null, shopListDatas);
        }

    }


    /**
     * 开单界面计算整单真实金额（包括附加费用）
     *
     * @param textView
     * @param otherTextView
     * @param otherTextView1
     * @param unit
     * @return
     */
    public String calculateOrderTotalPrices(TextView textView, TextView otherTextView, TextView otherTextView1, String unit) {
        // Strips every occurrence of the unit text from the two fee views and reads empty text as
        // "0.00", then adds the two with OperationUtils.getAddStrNum. The discounted goods total
        // from textView is added only when it is non-empty, and its text is passed on as is, with
        // no unit removed.
        String priceOneStr = otherTextView.getText().toString().trim();
        if (priceOneStr.contains(unit.trim())) {
            priceOneStr = priceOneStr.replace(unit.trim(), "").trim();
        }
        // An empty value becomes "0.00", so the addition below gets two numeric strings for the
        // fee views.
        if (TextUtils.isEmpty(priceOneStr)) priceOneStr = "0.00";
        String priceThreeStr = otherTextView1.getText().toString().trim();
        if (priceThreeStr.contains(unit.trim())) {
            priceThreeStr = priceThreeStr.replace(unit.trim(), "").trim();
        }
        if (TextUtils.isEmpty(priceThreeStr)) priceThreeStr = "0.00";
        //商品的折后总额,
        priceThreeStr = OperationUtils.getAddStrNum(priceOneStr, priceThreeStr);
        // priceOneStr is reused here for the goods total. An empty textView leaves the fee sum as
        // the result, formatted by getExactStrNum with 2 digits.
        priceOneStr = textView.getText().toString().trim();
        if (!TextUtils.isEmpty(priceOneStr)) {
            priceThreeStr = OperationUtils.getAddStrNum(priceThreeStr, priceOneStr);
        }
        //折后总额+其他费用
        return OperationUtils.getExactStrNum(priceThreeStr, 2);
    }

    /**
     * 获取区域经理可切换的门店列表数据
     *
     * @param context
     * @param sname
     */
    public void getShopList(Context context, String sname) {
        // The shop name is encoded with Uri.encode so spaces and non-ASCII characters survive in
        // the query. The reply is parsed under CODE_GETDEALERSHOPLIST.
        String url = "/sfapi/Users/GetMyShop?sname=" + Uri.encode(sname);
        AsyncUtilsV2.get(context, url, CODE_GETDEALERSHOPLIST, true, this);
    }

    /**
     * 获取门店导购员列表
     *
     * @param context
     * @param shopId
     */
    public void getGuideList(Context context, String shopId) {
        // Sends shopId as the post body to UserInfo.GET_SHOP_USER. The reply is parsed under
        // CODE_GETDEALERGUIDELIST.
        AsyncUtilsV2.post(context, UserInfo.GET_SHOP_USER, shopId, CODE_GETDEALERGUIDELIST, this);
    }

    /**
     * 获取用户返点
     */
    public void getUsrRebate() {
        // The request is made only when AppCrmVersions.isCanUse(1.0, 1.3) returns true. Otherwise
        // the activity is told at once that there are no rebates, the same call that success and
        // fail make when nothing usable comes back. The user code is read from Hawk and defaults
        // to empty.
        if (AppCrmVersions.isCanUse(1.0,1.3))
            RequestV2.getUsrRebate(activity, Hawk.get(UserInfo.USERCODE, ""), CODE_REQUESTUGETUSRREBATE, this);
        else activity.saveRebates(false, null);
    }

    /**
     * 获取订单类型
     */
    public void getOrderTypes(boolean isAssistance) {
        // No request code is passed here, so the reply is handled by whichever order-type case in
        // success matches the code that comes back.
        RequestV2.GetOrdTypeList(activity, isAssistance, this);
    }

    /**
     * 获取终端项目
     */
    public void getTerminalProjects() {
        // The reply is handled under CODE_SETENDPROJECT, the only code whose failure also closes
        // the loading dialog.
        RequestV2.getTerminalProjects(activity, this);
    }

    /**
     * 获取系统参数COP_IfUseSuiteNO
     */
    public void getSystemParams() {
        // The code string must match the one success looks for. That handler stores the value
        // under the same Hawk key and reports 1 only when the value equals "1".
        RequestV2.getSystemParams(activity, "COP_IfUseSuiteNO", CODE_REQUESTSUITENO, this);
    }

    /**
     * 开单确认
     *
     * @param genorderBean
     */
    public void createOrder(GenorderBean genorderBean) {
        //开单
        RequestV2.genorder(activity, genorderBean, this);
    }

    /**
     * 获取发票类型
     */
    public void getTaxList(){
        // The reply is handled under CODE_GETTAXLIST. If it fails at the HTTP level, the activity
        // only sees the loading indicator hidden.
        RequestV2.getTaxList(activity,this);
    }

    /**
     * Both paging hooks required by IBasePresenter have empty bodies here.
     */
    @Override
    public void getData(boolean isScrollUpOrDown) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Dispatches on the request code. Most cases hand the raw reply to JsonUtils.analysisJsonHead,
     * which calls doingInSuccess with the data part or backInFailure with a message. The rebate,
     * shop and guide cases read the JSON directly. One Gson instance is shared by the callbacks
     * created in this call.
     */
    @Override
    public void success(int what, JSONObject stringResultModel) {
        final Gson gson = new Gson();
        switch (what) {
            case CODE_SETENDPROJECT:
                JsonUtils.analysisJsonHead(stringResultModel.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        List<TerminalBean> list = null;
                        try {
                            list = gson.fromJson(data, new TypeToken<List<TerminalBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            list = null;
                            e.fillInStackTrace();
                        }
                        // A parse error and an empty list are handled alike: the loading dialog
                        // closes and a toast is shown instead of passing data on.
                        if (list != null && list.size() != 0) {
                            activity.setTerminalData(list, true);
                        } else {
                            activity.closeLoadingDialog();
                            MyToast.showFailToast(activity, "未获取到终端项目");
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        activity.closeLoadingDialog();
                        MyToast.showFailToast(activity, data);
                    }
                });
                break;
            case CODE_GETORDTYPELIST:
                JsonUtils.analysisJsonHead(stringResultModel.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            List<OrderTypeBean> list = gson.fromJson(data, new TypeToken<List<OrderTypeBean>>() {
                            }.getType());
                            OrderTypeBean bean = null;
                            // Moves the first type whose description contains either spelling of
                            // "other" to the end of the list, so it shows last. The break stops
                            // after one match, and a list without one keeps the server's order.
                            // Any exception, including a null list, only shows the toast.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getTypeDesc().contains("其他") || list.get(i).getTypeDesc().contains("其它")) {
                                    bean = list.get(i);
                                    list.remove(i);
                                    break;
                                }
                            }
                            if (bean != null) {
                                list.add(bean);
                            }
                            activity.setGetOrderType(list);
                        } catch (Exception e) {
                            MyToast.showFailToast(activity, "未获取到订单类型");
                        }
                    }

                    // A head-level failure for order types is ignored, with no toast and no
                    // activity call.
                    @Override
                    public void backInFailure(String data) {

                    }
                });
                break;
            case CODE_GETORDTYPELIST_CRM4:
                JsonUtils.analysisJsonHead(stringResultModel.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        List<OrderTypeBean> list = new ArrayList<>();
                        try {
                            // This variant reads an "order_type" array inside the data object and
                            // maps each element's type, as a string, and its value into an
                            // OrderTypeBean. A JSONException keeps the elements parsed so far, and
                            // an empty result shows a toast instead.
                            JSONObject jb = new JSONObject(data);
                            JSONArray array = new JSONArray(jb.getString("order_type"));
                            for (int i = 0; i < array.length(); i++) {
                                Crm4BaseData baseData = gson.fromJson(array.getString(i), Crm4BaseData.class);
                                list.add(new OrderTypeBean("" + baseData.getType(), baseData.getValue()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (list.size() == 0) {
                            MyToast.showFailToast(activity, "未获取到订单类型");
                        } else {
                            activity.setGetOrderType(list);
                        }
                    }

                    @Override
                    public void backInFailure(String data) {

                    }
                });
                break;
            case CODE_CREATEORDER:
                JsonUtils.analysisJsonHead(stringResultModel.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // Only the first created order is passed on, with an empty message. A
                        // parse failure or an empty list passes null with the raw data as the
                        // message, the same shape backInFailure uses.
                        List<CreatOrderBean> list = null;
                        try {
                            list = gson.fromJson(data, new TypeToken<List<CreatOrderBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            list = null;
                        }
                        if (list != null && list.size() > 0) {
                            activity.setCreatOrder(list.get(0), "");
                        } else {
                            activity.setCreatOrder(null, data);
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        activity.setCreatOrder(null, data);
                    }
                });
                break;
            case CODE_REQUESTSUITENO:
                JsonUtils.analysisJsonHead(stringResultModel.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // suiteNo stays 0 unless an entry coded COP_IfUseSuiteNO has the value
                        // "1". Each matching entry reached is stored in Hawk under that key before
                        // the check, and any parse error still reports 0.
                        int suiteNo = 0;
                        try {
                            List<SystemCodeBean> list = new Gson().fromJson(data, new TypeToken<List<SystemCodeBean>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                for (SystemCodeBean bean : list) {
                                    if (bean.getCode().equals("COP_IfUseSuiteNO")) {
                                        Hawk.put("COP_IfUseSuiteNO", bean.getValue());
                                        if (bean.getValue().equals("1")) {
                                            suiteNo = 1;
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        activity.setGetSystemParams(suiteNo);
                    }

                    @Override
                    public void backInFailure(String data) {
                        activity.setGetSystemParams(0);
                    }
                });
                break;
            case CODE_REQUESTUGETUSRREBATE:
                try {
                    // Rebates are reported as found only when the head parses, its data maps to a
                    // RebateEntity and getUsrrebate is non-null. Every other path, including an
                    // exception, reports false with null.
                    HeadBean headBean = JsonUtils.getHeadBean(stringResultModel.toString());
                    if (headBean != null){
                        RebateEntity rebateEntity = gson.fromJson(headBean.getData(), RebateEntity.class);
                        if (rebateEntity!=null && rebateEntity.getUsrrebate()!=null){
                            activity.saveRebates(true,rebateEntity);
                        }else activity.saveRebates(false,null);
                    }else activity.saveRebates(false,null);
                }catch (Exception e){
                    activity.saveRebates(false,null);
                }
                break;

            case CODE_GETTAXLIST:
                JsonUtils.analysisJsonHead(stringResultModel.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // The tax list comes from the "list" field of the data object. A
                            // missing field or a parse error shows a toast instead.
                            JSONObject jb=new JSONObject(data);
                            PageTurnBean pageTurnBean=new Gson().fromJson(jb.getString("pageTurn"),new TypeToken<PageTurnBean>() {}.getType());

                            List<TaxListEntity> taxList=new Gson().fromJson(jb.getString("list"),new TypeToken<List<TaxListEntity>>() {}.getType());
                            activity.setTaxList(taxList);
                        }catch (Exception e){
                            e.printStackTrace();
                            MyToast.showFailToast(activity, "未获取到发票类型");
                        }
                    }

                    @Override
                    public void backInFailure(String data) {

                    }
                });
                break;

            case CODE_GETDEALERSHOPLIST:
                // The shop list is read straight from the reply's "data" field, without the head
                // check. A missing field or an empty result gives the activity an empty list,
                // never null.
                List<DealerShopBean> galList = null;
                try {
                    galList = gson.fromJson(stringResultModel.getString("data"), new TypeToken<List<DealerShopBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (galList == null || galList.size() == 0) {
                    activity.setGetShopList(new ArrayList<DealerShopBean>());
                } else {
                    activity.setGetShopList(galList);
                }
                break;
            case CODE_GETDEALERGUIDELIST:
                // Guides come from the "list" field inside "data". A missing field or an empty
                // result shows a toast and makes no activity call.
                List<ShopGuideBean> guideList = null;
                try {
                    guideList = gson.fromJson(new JSONObject(stringResultModel.getString("data")).getString("list"),
                            new TypeToken<List<ShopGuideBean>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (guideList == null || guideList.size() == 0) {
                    MyToast.showFailToast(activity, "未获取到导购员列表");
                } else {
                    activity.setGetGuideList(guideList);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // The listed codes get the same fallback their success handlers use for empty data. Other
        // codes, including order creation, order types and tax list, only get the hide call below.
        if (what == CODE_REQUESTSUITENO) {
            activity.setGetSystemParams(0);
        }else if (what == CODE_REQUESTUGETUSRREBATE){
            activity.saveRebates(false,null);
        } else if (what == CODE_GETDEALERSHOPLIST) {
            activity.setGetShopList(new ArrayList<DealerShopBean>());
        } else if (what == CODE_GETDEALERGUIDELIST) {
            MyToast.showFailToast(activity, "未获取到导购员列表");
        } else if (what == CODE_SETENDPROJECT) {
            activity.closeLoadingDialog();
            MyToast.showFailToast(activity, "未获取到终端项目（" + statusCode + "）");
        }


        // Runs for every failed request, whatever its code.
        activity.hideQMTipLoading();
    }


    /**
     * 订单的计算费用结点
     */
    public class CalculateResulte {
        //总产品额
        private double productsTotalPrice;
        // 产品的折后总金额
        private double productsTotalDisPrice;
        //订单总费用
        private double orderTotalPrice;
        //产品数量
        private int productNumber;

        // 当前订单整单折扣
        private double wholeDiscount;

        // 当前订单不可参与折扣商品价格金额
        private double noDiscountsPrice;

        // 当前订单能参与整单折扣的产品数量
        private int canDisProductNumber;

        /**
         * CalculateResulte is a non-static inner class, so each instance belongs to a presenter,
         * and all its fields start at zero.
         */
        public CalculateResulte() {

        }

        /**
         * Sum of price times quantity over lines not of sale type "3", before any discount. Both
         * input methods divide by it.
         */
        public double getProductsTotalPrice() {
            return productsTotalPrice;
        }

        public void setProductsTotalPrice(double productsTotalPrice) {
            this.productsTotalPrice = productsTotalPrice;
        }

        /**
         * Starts as the sum of line amounts, then either input method overwrites it with the
         * entered target.
         */
        public double getProductsTotalDisPrice() {
            return productsTotalDisPrice;
        }

        public void setProductsTotalDisPrice(double productsTotalDisPrice) {
            this.productsTotalDisPrice = productsTotalDisPrice;
        }

        public double getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(double orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        /**
         * Total quantity of lines not of sale type "3", whether discountable or not.
         */
        public int getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(int productNumber) {
            this.productNumber = productNumber;
        }

        /**
         * Held as a percentage, so 85 means 85%. All three calculations write it.
         */
        public double getWholeDiscount() {
            return wholeDiscount;
        }

        public void setWholeDiscount(double wholeDiscount) {
            this.wholeDiscount = wholeDiscount;
        }

        /**
         * Amount of the isCanDiscount "0" lines at their own discount. Both input methods use it
         * as their lower bound.
         */
        public double getNoDiscountsPrice() {
            return noDiscountsPrice;
        }

        public void setNoDiscountsPrice(double noDiscountsPrice) {
            this.noDiscountsPrice = noDiscountsPrice;
        }

        /**
         * Sum of the quantities of discountable lines not of sale type "3". It is zero when the
         * cart is empty.
         */
        public int getCanDisProductNumber() {
            return canDisProductNumber;
        }

        public void setCanDisProductNumber(int canDisProductNumber) {
            this.canDisProductNumber = canDisProductNumber;
        }
    }

}
