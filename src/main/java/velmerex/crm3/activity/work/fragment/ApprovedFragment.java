/*
 * A fragment that lists approved items in a RecyclerView and offers a search panel and a filter
 * panel, each shown in place of the main content. onCreateView inflates through the base class and
 * binds the annotated fields, and onDestroyView releases them. Clicks all arrive in onViewClicked.
 * The search and filter bars open their panel and hide linearVisible, while Cancel and OK reverse
 * that. The result checkboxes and the document-type checkboxes each act as a single-choice group.
 * The date fields open a day-level picker, and pressing the keyboard's search action hides the
 * keyboard and shows a toast.
 */
package velmerex.crm3.activity.work.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.adapter.ApprovedAdapter;
import velmerex.crm3.presenter.work.workapproval.approved.ApprovedPresenter;
import velmerex.crm3.presenter.work.workapproval.approved.IApprovedView;
import velmerex.crm3.tools.ViewTools;

/**
 * The fragment itself is the editor listener, so the search keyboard action from editSearch lands
 * in onEditorAction.
 */
public class ApprovedFragment extends BaseFragment<ApprovedPresenter> implements IApprovedView, TextView.OnEditorActionListener {

    private ApprovedAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btOk)
    Button btOk;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.editEndDate)
    TextView editEndDate;
    @BindView(R.id.editStartDate)
    TextView editStartDate;
    @BindView(R.id.checkboxRejected)
    CheckBox checkboxRejected;
    @BindView(R.id.checkboxEmployeeReimbursement)
    CheckBox checkboxEmployeeReimbursement;
    @BindView(R.id.checkboxAuditOrder)
    CheckBox checkboxAuditOrder;
    @BindView(R.id.checkboxLoanApplicationForm)
    CheckBox checkboxLoanApplicationForm;
    @BindView(R.id.checkboxDocumentsAll)
    CheckBox checkboxDocumentsAll;
    @BindView(R.id.checkboxResultAll)
    CheckBox checkboxResultAll;
    @BindView(R.id.checkboxPass)
    CheckBox checkboxPass;
    @BindView(R.id.checkboxDisallowance)
    CheckBox checkboxDisallowance;
    @BindView(R.id.linearFilterVisible)
    LinearLayout linearFilterVisible;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.linearSearchVisible)
    LinearLayout linearSearchVisible;
    @BindView(R.id.linearVisible)
    LinearLayout linearVisible;

    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    Unbinder unbinder;
    @BindView(R.id.linearSearch)
    LinearLayout linearSearch;
    @BindView(R.id.linearFilter)
    LinearLayout linearFilter;

    /**
     * The fragment is created with an empty arguments Bundle, so it carries no start-up
     * parameters.
     */
    public static ApprovedFragment newInstance() {
        Bundle args = new Bundle();
        ApprovedFragment fragment = new ApprovedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws dividers between rows in the R.color.line colour.
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.line)));
        mAdapter = new ApprovedAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        setEditTextInhibitInputSpace(editSearch);
        // Registers this fragment so that keyboard actions from the search box reach
        // onEditorAction.
        editSearch.setOnEditorActionListener(this);

    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its IApprovedView.
        presenter = new ApprovedPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_approved;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Binding happens after the base class has produced the view, because ButterKnife needs
        // the inflated hierarchy to find the ids.
        unbinder =  ButterKnife.bind(this,view);
        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone, so any later access to them would hit
        // null.
        unbinder.unbind();
    }


    /**
     * editSearch is not in this list; its input is handled through onEditorAction instead.
     */
    @OnClick({R.id.linearSearch, R.id.linearFilter, R.id.tvCancel, R.id.btOk, R.id.editEndDate, R.id.editStartDate, R.id.checkboxRejected, R.id.checkboxEmployeeReimbursement, R.id.checkboxAuditOrder, R.id.checkboxLoanApplicationForm, R.id.checkboxDocumentsAll, R.id.checkboxResultAll, R.id.checkboxPass, R.id.checkboxDisallowance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btOk:
                // OK and Cancel both restore linearVisible; each closes only its own panel.
                linearFilterVisible.setVisibility(View.GONE);
                linearVisible.setVisibility(View.VISIBLE);
                break;
            case R.id.editEndDate:
                showDateOptions(R.id.editEndDate);
                break;
            case R.id.editStartDate:
                showDateOptions(R.id.editStartDate);
                break;
            // Example: the user taps Pass while Rejected is checked. setResultVisible unchecks all
            // four boxes, then Pass is checked, so exactly one stays on. Tapping a box that is
            // already checked first toggles it off, then it is cleared and re-checked, so a choice
            // can be changed but never removed.
            case R.id.checkboxRejected:
                setResultVisible();
                checkboxRejected.setChecked(true);
                break;
            case R.id.checkboxPass:
                setResultVisible();
                checkboxPass.setChecked(true);
                break;
            case R.id.checkboxDisallowance:
                setResultVisible();
                checkboxDisallowance.setChecked(true);
                break;
            case R.id.checkboxResultAll:
                setResultVisible();
                checkboxResultAll.setChecked(true);
                break;
            // Same pattern as the result group, applied to the four document-type boxes.
            case R.id.checkboxEmployeeReimbursement:
                setDocumentsVisible();
                checkboxEmployeeReimbursement.setChecked(true);
                break;
            case R.id.checkboxAuditOrder:
                setDocumentsVisible();
                checkboxAuditOrder.setChecked(true);
                break;
            case R.id.checkboxLoanApplicationForm:
                setDocumentsVisible();
                checkboxLoanApplicationForm.setChecked(true);
                break;
            case R.id.checkboxDocumentsAll:
                setDocumentsVisible();
                checkboxDocumentsAll.setChecked(true);
                break;
            case R.id.tvCancel:
                linearSearchVisible.setVisibility(View.GONE);
                linearVisible.setVisibility(View.VISIBLE);
                break;
            case R.id.linearSearch:
                linearSearchVisible.setVisibility(View.VISIBLE);
                linearVisible.setVisibility(View.GONE);
                break;
            case R.id.linearFilter:
                linearFilterVisible.setVisibility(View.VISIBLE);
                linearVisible.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Unchecks every box in the document-type group and changes no visibility; the caller
     * re-checks the tapped box.
     */
    private void setDocumentsVisible() {
        checkboxDocumentsAll.setChecked(false);
        checkboxAuditOrder.setChecked(false);
        checkboxEmployeeReimbursement.setChecked(false);
        checkboxLoanApplicationForm.setChecked(false);
    }

    /**
     * Unchecks every box in the result group; the caller then re-checks the tapped box.
     */
    private void setResultVisible() {
        checkboxResultAll.setChecked(false);
        checkboxPass.setChecked(false);
        checkboxRejected.setChecked(false);
        checkboxDisallowance.setChecked(false);
    }


    /**
     * The id decides which field receives the text, and an id matching neither field leaves both
     * unchanged. The type flags turn on the year, month and day columns and hide hour, minute and
     * second.
     */
    private void showDateOptions(final  int id) {
        TimePickerView timePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The month and day are zero-padded, so day 5 of month 3 is written as "…/03/05".
                SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                if (id==R.id.editStartDate){
                    editStartDate.setText(timeFormatter.format(date));
                }else if (id==R.id.editEndDate) {
                    editEndDate.setText(timeFormatter.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // A new picker is built and shown on every tap, so nothing carries over from an earlier
        // selection.
        timePickerView.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. Returning true stops the default handling, while
        // false lets other actions and plain key events fall through to the system.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            MyToast.showToast(getActivity(), "执行搜索" );
            // The keyboard is hidden after the toast is shown, using the view that raised the
            // action.
            ViewTools.hideSoftKeyboard(v);
            return true;
        }
        return false;
    }
}
