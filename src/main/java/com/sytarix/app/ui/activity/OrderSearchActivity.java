/*
 * Searches orders by keyword or by date range and shows the matches in a paged list with
 * pull-to-refresh and load-more. Keyword searches come from the keyboard search action, the search
 * button, pull-to-refresh or a type-2 result; each resets mPageNum to 1 and calls
 * loadSearchOrderList. The date dialog's confirm button switches to date mode and stores the
 * range, and load-more then repeats whichever mode is active. The presenter returns rows through
 * result, which replaces the list on page 1, appends them on later pages and advances mPageNum.
 * Item taps open a screen chosen by status code, and child buttons remind, pay, cancel, refund or
 * show logistics.
 */
package com.sytarix.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientPrescribeRecord;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.OrderListAdapter;
import com.sytarix.app.ui.presenter.OrderPresenter;
import com.sytarix.app.utils.DateUtils;
import com.sytarix.app.utils.KeyBoardUtils;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.httpcore.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderSearchActivity extends BaseActivity<OrderPresenter> {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    /**
     * mPageNum is the next page to request: result increments it once a page is applied, so
     * load-more asks for the page after the last one shown. PAGE_SIZE sets the keyword page size
     * and is also what result uses to decide whether page 1 was full.
     */
    private int mPageNum = 1, PAGE_SIZE = 10;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private OrderListAdapter mAdapter = new OrderListAdapter();

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("订单搜索");
        // The right-hand button opens the date-range dialog through onRightClick.
        setRightText("选择日期");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // If the record's intpayer is 0, a reminder is sent with the record's id and send
                // type. Any other value opens PaymentActivity with the id and patient.
                if (view.getId() == R.id.tv_payment) {
                    //提示支付
                    if (mAdapter.getData().get(position).getIntpayer() == 0) {
                        mPresenter.remindPayment(
                                mAdapter.getData().get(position).getPk_prescribe(),
                                mAdapter.getData().get(position).getSendType()
                        );
                    } else {
                        startActivity(PaymentActivity.newIntent(OrderSearchActivity.this,
                                mAdapter.getData().get(position).getPk_prescribe(),
                                mAdapter.getData().get(position).getPatient()
                        ));
                    }
                }

                //取消订单
                if (view.getId() == R.id.tv_cancel_order) {
                    // Codes "10" and "20" cancel through crderCancel, code "30" refunds through
                    // refundOrder, and any other code does nothing. Both calls also pass the
                    // record's unixtimestamp.
                    if ("10".equals(mAdapter.getData().get(position).getFsflag_code()) ||
                            "20".equals(mAdapter.getData().get(position).getFsflag_code())
                    ) {
                        mPresenter.crderCancel(mAdapter.getData().get(position).getPk_prescribe(), mAdapter.getData().get(position).getUnixtimestamp());
                    }
                    if ("30".equals(mAdapter.getData().get(position).getFsflag_code())) {
                        mPresenter.refundOrder(mAdapter.getData().get(position).getPk_prescribe(), mAdapter.getData().get(position).getUnixtimestamp());
                    }
                }
                //物流信息
                if (view.getId() == R.id.tv_express) {
                    // Appends the record's express code to a fixed logistics address and opens the
                    // result in WebActivity.
                    WebActivity.start(OrderSearchActivity.this, "https://api.shop.example/Kuaidi/Route-none-" + mAdapter.getData().get(position).getExpress_code(), "物流信息");
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String flag_code = mAdapter.getData().get(position).getFsflag_code();
                String billType = mAdapter.getData().get(position).getBilltype();
                // Code "00" opens a review screen. The listed codes open the order detail, and any
                // code not listed is ignored.
                switch (flag_code) {
                    case "00":
                        String pk_prescribe = mAdapter.getData().get(position).getPk_prescribe();
                        // Bills of type "Photo" go to TakePhotoReviewActivity, and every other
                        // bill type goes to CustomizationReviewActivity.
                        if (billType.equals("Photo")) {
                            Intent intent = TakePhotoReviewActivity.newIntent(OrderSearchActivity.this, pk_prescribe);
                            startActivity(intent);
                        }else {
                            Intent intent = CustomizationReviewActivity.newIntent(OrderSearchActivity.this, pk_prescribe);
                            startActivity(intent);
                        }
                        break;
                    case "10":
                    case "20":
                    case "30":
                    case "31":
                    case "32":
                    case "40":
                    case "49":
                    case "99":
                        gotoOrderDetail(position);
                        break;
                }
            }
        });


        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more repeats the active mode. Date mode asks for 100 rows per page and
                // reuses the range and keyword captured when the dialog was confirmed, not the
                // current field text.
                if (mSearchByDate) {
                    mPresenter.loadSearchByDate(mPageNum, 100,
                            mStartDate,
                            mEndDate,
                            mDateKeyword, false);
                } else {
                    mPresenter.loadSearchOrderList(mPageNum,
                            PAGE_SIZE,
                            mSearchKey,
                            false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always returns to keyword mode with the field's current text, which
                // drops any date filter. It also re-enables load-more, which result may have
                // turned off.
                mPageNum = 1;
                mSearchByDate = false;
                mRefreshLayout.setEnableLoadMore(true);
                mSearchKey = etSearch.getText().toString().trim();
                mPresenter.loadSearchOrderList(mPageNum,
                        PAGE_SIZE,
                        mSearchKey,
                        false);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only for non-blank text, so whitespace alone hides it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClearSearch.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });


        //实现输入法搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed. Other actions return false
                // and keep their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the search so it does not cover the results.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mPageNum = 1;
                    mSearchByDate = false;
                    mSearchKey = etSearch.getText().toString().trim();
                    mPresenter.loadSearchOrderList(mPageNum,
                            PAGE_SIZE,
                            mSearchKey,
                            false);
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressLint("MissingInflatedId")
    private void showSelectDay() {
        // 创建 Dialog 并设置样式主题
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_select_day_bottom, null, false);
        // The start and end views hold the chosen days as yyyy-MM-dd text, which the confirm
        // button reads back directly.
        TextView tv_start = dialogView.findViewById(R.id.tv_start);
        TextView tv_end = dialogView.findViewById(R.id.tv_end);
        TextView tv_close = dialogView.findViewById(R.id.tv_close);
        TextView tv_used = dialogView.findViewById(R.id.tv_used);

        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded with the current time as formatted by DateUtils, not with
                // the text already in the view. showDatePicker parses that value as yyyy-MM-dd and
                // uses today if parsing fails.
                showDatePicker(DateUtils.getDateToString(System.currentTimeMillis()), tv_start);
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(DateUtils.getDateToString(System.currentTimeMillis()), tv_end);
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomDialogView != null) {
                    mBottomDialogView.dismiss();
                }
            }
        });

        tv_used.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm switches to date mode and copies the range and keyword into fields, so
                // load-more can repeat the same query. It requests page 1 with 100 rows and passes
                // true, where load-more passes false.
                if (mBottomDialogView != null) {
                    mBottomDialogView.dismiss();
                }
                mPageNum = 1;
                mSearchByDate = true;
                mStartDate = tv_start.getText().toString();
                mEndDate = tv_end.getText().toString();
                mDateKeyword = etSearch.getText().toString().trim();
                mPresenter.loadSearchByDate(mPageNum, 100,
                        mStartDate,
                        mEndDate,
                        mDateKeyword, true);
            }
        });


        // The dialog is created on first use and kept, so later calls show the same instance.
        if (mBottomDialogView == null) {
            mBottomDialogView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, dialogView);
        }
        if (mBottomDialogView != null) {
            mBottomDialogView.show();
        }
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        showSelectDay();
    }

    /**
     * 开始日期，结束日期选择
     *
     * @param pickDate 开始日期，结束日期
     */
    private void showDatePicker(String pickDate, final TextView tv) {
        // The keyboard is hidden so it cannot cover the picker.
        KeyBoardUtils.hideInputMethod(this);
        Calendar starCalendar = Calendar.getInstance();
        // This is the lower bound of the selectable range; Calendar months count from zero, so the
        // month argument 1 is the second month. The upper bound is the current moment.
        starCalendar.set(2020, 1, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        // An empty or unparsable input falls back to today. For example, an empty string gives
        // today's date as the initial wheel position.
        if (TextUtils.isEmpty(pickDate)) {
            date = new Date();
        } else {
            try {
                date = simpleDateFormat.parse(pickDate);
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
        }
        Calendar select = Calendar.getInstance();
        select.setTime(date);

        try {
            TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen day is written to the target view as yyyy-MM-dd, and the keyword
                    // field is cleared. A later date search therefore has an empty keyword unless
                    // text is typed after picking.
                    String dateToString = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    etSearch.setText("");
                    tv.setText(dateToString);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})//设置选择需要的时间
                    .setCancelText("取消")
                    .setSubmitText("搜索")
                    .setTitleSize(18)
                    .setContentTextSize(16)
                    .setTitleText("选择日期")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(Color.parseColor("#ab8b73"))
                    .setSubmitColor(Color.parseColor("#ab8b73"))
                    .setCancelColor(Color.parseColor("#ab8b73"))
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setDate(select)
                    .setRangDate(starCalendar, endCalendar)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false) //是否只显示中间的label   会影响到 item 对齐的问题
                    .isDialog(true)
                    .setDecorView((ViewGroup) getWindow().getDecorView()) //非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                    .build();
            pvCustomTime.show();
        } catch (Exception e) {
            Log.e("======", e.getMessage().trim());
            e.printStackTrace();
        }
    }

    private void gotoOrderDetail(int position) {
        String pk_prescribe;
        // Opens OrderDetailActivity for the tapped record's id.
        pk_prescribe = mAdapter.getData().get(position).getPk_prescribe();
        Intent intent = OrderDetailActivity.newIntent(OrderSearchActivity.this, pk_prescribe);
        startActivity(intent);
    }


    @Override
    public void result(int type, Object o) {
        super.result(type, o);
        // Type 0 carries a list of records. On page 1, a non-empty list replaces the data, and
        // load-more stays on only if the page was full. For example, 7 rows turn load-more off,
        // while 10 rows leave it on. A null or empty page 1 shows a toast, sets the list to that
        // value and turns load-more off. In every page-1 case mPageNum then becomes 2.
        if (type == 0) {
            List<PatientPrescribeRecord> listBeans = (List<PatientPrescribeRecord>) o;
            if (mPageNum == 1) {
                if (null != listBeans && listBeans.size() > 0) {
                    mAdapter.setNewData(listBeans);
                    if (listBeans.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    ToastUtils.showToast(this, "暂无数据！");
                    mAdapter.setNewData(listBeans);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                mPageNum++;
            } else {
                // A non-empty later page is appended, and the no-more-data flag is reset before
                // advancing to the next page.
                if (null != listBeans && listBeans.size() > 0) {
                    mAdapter.addData(listBeans);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    // An empty later page does not advance mPageNum and marks the list as having no
                    // more data until the next search or refresh.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else if (type == 2) {
            // Type 2 re-runs the keyword search from page 1 with the field's current text, passing
            // true, and leaves date mode.
            mPageNum = 1;
            mSearchByDate = false;
            mRefreshLayout.setEnableLoadMore(true);
            mSearchKey = etSearch.getText().toString().trim();
            mPresenter.loadSearchOrderList(mPageNum, PAGE_SIZE, mSearchKey, true);
        }
    }

    /**
     * 清除与搜索按钮点击事件
     *
     * @param view 被点击的按钮
     */
    @OnClick({R.id.tv_search_now, R.id.iv_clear_search})
    void onClickEvent(View view) {
        // Clearing empties the field, and the text watcher then hides the clear icon. Search-now
        // starts a keyword search from page 1, and result decides whether load-more stays on.
        switch (view.getId()) {
            case R.id.iv_clear_search:
                etSearch.setText("");
                break;
            case R.id.tv_search_now:
                mPageNum = 1;
                mSearchByDate = false;
                mSearchKey = etSearch.getText().toString().trim();
                mPresenter.loadSearchOrderList(mPageNum, PAGE_SIZE, mSearchKey, false);
                break;
        }
    }

    /**
     * Shared by showSelectDay and by the dialog's close and confirm handlers, which both dismiss
     * it.
     */
    BottomDialogView mBottomDialogView;

    /**
     * Decides which search load-more repeats. It is set true only by the date dialog's confirm
     * button and set false by every keyword search path.
     */
    private boolean mSearchByDate;
    private String mStartDate, mEndDate, mDateKeyword;
    /**
     * Starts empty, so a load-more before any search asks the presenter with an empty key.
     */
    private String mSearchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }
}
