/*
 * Shows the processing outcome of an after-sale claim: claim type, satisfaction, inquirer,
 * responsible person, inquiry, cause and punishment text, all taken from an AfterSaleDetailEntity.
 * setDatas writes the fields straight away when the views are bound; otherwise it stores the
 * entity so initViews can apply it later.
 */
package velmerex.crm3.activity.sales_moudel.fragment.AfterSaleDtail;

import android.widget.TextView;

import butterknife.BindView;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment;
import velmerex.crm3.bean.AfterSaleDetailEntity;
import velmerex.crm3.presenter.sales_moudel.AfterSaleDetailPresenter;
import velmerex.crm3.presenter.sales_moudel.IAfterSaleDetailView;
import velmerex.crm3.presenter.sales_moudel.SalesMoudelUtils;

public class ProcessingResultsFragment extends BaseFragment<AfterSaleDetailPresenter> implements IAfterSaleDetailView {

    @BindView(R.id.txt_saleType)
    TextView txt_saleType;
    @BindView(R.id.txt_satisfaction)
    TextView txt_satisfaction;
    @BindView(R.id.txt_investigator)
    TextView txt_investigator;
    @BindView(R.id.txt_personLiable)
    TextView txt_personLiable;
    @BindView(R.id.txt_surveyDescription)
    TextView txt_surveyDescription;
    @BindView(R.id.txt_causeAnalysis)
    TextView txt_causeAnalysis;
    @BindView(R.id.txt_punishment)
    TextView txt_punishment;

    AfterSaleDetailPresenter presenter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_processingresults;
    }

    @Override
    protected void initPresenter() {
        presenter = new AfterSaleDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        // Replays an entity delivered before the views were bound; only the last one stored is
        // kept.
        if (arrived != null) setDatas(arrived);
    }

    /** Data that came before the views were bound. */
    private AfterSaleDetailEntity arrived;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void setDatas(AfterSaleDetailEntity datas) {
        // txt_saleType stands in for all the bound views: while it is null, the entity is parked
        // in arrived and nothing is drawn.
        if (txt_saleType == null) {
            arrived = datas;
            return;
        }
        // The claim type id is turned into display text by SalesMoudelUtils, the same way as in
        // the detail fragment.
        txt_saleType.setText(SalesMoudelUtils.getClmType(datas.getClmTypeID()));
        txt_satisfaction.setText(datas.getStsDegreeDesc());
        txt_investigator.setText(datas.getInquirer());
        txt_personLiable.setText(datas.getDutyer());
        txt_surveyDescription.setText(datas.getInquiry());
        txt_causeAnalysis.setText(datas.getReason());
        txt_punishment.setText(datas.getDutyPunish());
    }

    @Override
    public void setError(String error) {

    }
}
