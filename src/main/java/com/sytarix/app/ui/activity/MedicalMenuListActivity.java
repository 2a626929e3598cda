/*
 * Shows a paged, pull-to-refresh list of menu entries at three levels, and lets the user add,
 * rename and delete entries through text-input or confirmation dialogs. Every request goes through
 * mPresenter, and replies come back to result keyed by an int flag. Flag 0 carries the list as
 * JSON; flags 1 to 3 report a finished add, edit or delete and reload from page 1. mPageNum is
 * shared by the request side and by result, which reads it to choose between replacing and
 * appending, then advances it. Top-level rows report clicks through the adapter's child-click
 * listener, and deeper rows through the adapter's own OnChildClickListener.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.DeleteMedicalMenu;
import com.sytarix.app.bean.MedicalMenuBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.MedicalMenuListAdapter;
import com.sytarix.app.ui.presenter.MedicalMenuPresenter;
import com.sytarix.httpcore.mvp.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

/**
 * 科室菜单
 */
public class MedicalMenuListActivity extends BaseActivity<MedicalMenuPresenter> {

    /**
     * MedicalMenuListActivity_ViewBinding assigns these three fields from the layout by id and
     * sets them back to null on unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    private final String TAG = getClass().getSimpleName();
    /**
     * Next page to request. It is reset to 1 on refresh and after any add, edit or delete, and
     * incremented in result after a page arrives.
     */
    private int mPageNum = 1;
    /**
     * A first page shorter than this turns load-more off; for example, 37 items means scrolling
     * never asks for page 2.
     */
    private final int PAGE_SIZE = 100;
    /**
     * A single adapter instance, so the listeners attached in initParams and the data set in
     * result act on the same list.
     */
    private MedicalMenuListAdapter mMedicalMenuListAdapter = new MedicalMenuListAdapter();

    @Override
    protected MedicalMenuPresenter createPresenter() {
        return new MedicalMenuPresenter(this);
    }

    /**
     * The title bar's right-hand action, labelled in initParams, opens the dialog that creates a
     * top-level entry.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();

        addFirstMenu();
    }

    /**
     * Restarts paging at page 1 and turns load-more back on, since result may have disabled it,
     * before requesting. The null check lets this run when the refresh layout field is not bound.
     */
    private void initData() {
        mPageNum = 1;
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableLoadMore(true);

        mPresenter.medicalMenu(mPageNum, PAGE_SIZE);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("科室菜单");
        setRightText("新增");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMedicalMenuListAdapter);
        // The first request goes out before the refresh and click listeners are attached; its
        // reply still reaches result.
        initData();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Requests the current mPageNum without changing it; result advances the page only
                // once the reply is handled.
                mPresenter.medicalMenu(mPageNum, PAGE_SIZE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as initData, so a pull-to-refresh always replaces the list instead of
                // appending to it.
                mPageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.medicalMenu(mPageNum, PAGE_SIZE);
            }
        });
        //一级科室点击回调
        mMedicalMenuListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are MedicalMenuBean because result only feeds the adapter lists parsed as
                // that class.
                MedicalMenuBean item = (MedicalMenuBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_edit) {
                    //编辑
                    editFirstMenu(item);
                } else if (view.getId() == R.id.tv_add) {
                    //新增
                    addSecondMenu(item.getId());
                } else if (view.getId() == R.id.tv_delete) {
                    //删除
                    deleteFirstMenu(item.getId());
                }
            }
        });
        //二级、三级科室点击回调
        mMedicalMenuListAdapter.addOnChildClickListener(new MedicalMenuListAdapter.OnChildClickListener() {
            // Each callback forwards to the private method of the same name in this activity, so
            // the adapter needs no reference to the presenter.
            @Override
            public void addThirdMenu(String id) {
                MedicalMenuListActivity.this.addThirdMenu(id);
            }

            @Override
            public void editSecondMenu(MedicalMenuBean bean) {
                MedicalMenuListActivity.this.editSecondMenu(bean);
            }

            @Override
            public void deleteSecondMenu(String id) {
                MedicalMenuListActivity.this.deleteSecondMenu(id);
            }

            @Override
            public void editThirdMenu(MedicalMenuBean bean) {
                MedicalMenuListActivity.this.editThirdMenu(bean);
            }

            @Override
            public void deleteThirdMenu(String id) {
                MedicalMenuListActivity.this.deleteThirdMenu(id);
            }
        });
    }

    /**
     * Only the positive button sends a request: a DeleteMedicalMenu whose ids list holds just this
     * one id. setShowEdit(false) hides the text field, so this is a plain yes/no dialog.
     */
    private void deleteThirdMenu(final String id) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定删除该三级科室吗？").setNegtive("取消").setPositive("确定").setShowEdit(false).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                DeleteMedicalMenu deleteMedicalMenu = new DeleteMedicalMenu();
                deleteMedicalMenu.ids.add(id);
                mPresenter.deleteMedicalMenu(deleteMedicalMenu);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Same flow as deleteThirdMenu, differing only in the dialog title.
     */
    private void deleteSecondMenu(final String id) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定删除吗？").setNegtive("取消").setPositive("确定").setShowEdit(false).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                DeleteMedicalMenu deleteMedicalMenu = new DeleteMedicalMenu();
                deleteMedicalMenu.ids.add(id);
                mPresenter.deleteMedicalMenu(deleteMedicalMenu);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Renames the passed bean in place and sends it to editMedicalMenu. On empty input the toast
     * shows and the early return keeps the dialog open.
     */
    private void editThirdMenu(final MedicalMenuBean bean) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("编辑三级科室").setNegtive("取消").setPositive("确定").setInputType(InputType.TYPE_CLASS_TEXT).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                EditText editText = (EditText) dialog.findViewById(R.id.et_name);
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastUtils.showToast(MedicalMenuListActivity.this, "请输入三级科室名称");
                    return;
                } else {
                    bean.setName(editText.getText().toString());
                    mPresenter.editMedicalMenu(bean);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Same flow as editThirdMenu for a second-level bean. The bean is changed before the request,
     * so it holds the new name even if the update fails.
     */
    private void editSecondMenu(final MedicalMenuBean bean) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("编辑二级科室").setNegtive("取消").setPositive("确定").setInputType(InputType.TYPE_CLASS_TEXT).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                EditText editText = (EditText) dialog.findViewById(R.id.et_name);
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastUtils.showToast(MedicalMenuListActivity.this, "请输入二级科室名称");
                    return;
                } else {
                    bean.setName(editText.getText().toString());
                    mPresenter.editMedicalMenu(bean);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Builds a new bean with type 3, the given parent id and the typed name. Empty input leaves
     * the dialog open, as in the edit dialogs.
     */
    private void addThirdMenu(final String fatherId) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("新增三级科室").setNegtive("取消").setPositive("确定").setInputType(InputType.TYPE_CLASS_TEXT).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                EditText editText = (EditText) dialog.findViewById(R.id.et_name);
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastUtils.showToast(MedicalMenuListActivity.this, "请输入三级科室名称");
                    return;
                } else {
                    MedicalMenuBean bean = new MedicalMenuBean();
                    bean.setType(3);
                    bean.setFatherId(fatherId);
                    bean.setName(editText.getText().toString());
                    mPresenter.addMedicalMenu(bean);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * A top-level entry gets type 1 and the fixed father id "0" instead of the id of another
     * entry.
     */
    private void addFirstMenu() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("新增一级科室").setNegtive("取消").setPositive("确定").setInputType(InputType.TYPE_CLASS_TEXT).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                EditText editText = (EditText) dialog.findViewById(R.id.et_name);
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastUtils.showToast(MedicalMenuListActivity.this, "请输入一级科室名称");
                    return;
                } else {
                    MedicalMenuBean bean = new MedicalMenuBean();
                    bean.setType(1);
                    bean.setFatherId("0");
                    bean.setName(editText.getText().toString());
                    mPresenter.addMedicalMenu(bean);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Same in-place rename flow as editThirdMenu, for the bean of the clicked top-level row.
     */
    private void editFirstMenu(final MedicalMenuBean bean) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("编辑一级科室").setNegtive("取消").setPositive("确定").setInputType(InputType.TYPE_CLASS_TEXT).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                EditText editText = (EditText) dialog.findViewById(R.id.et_name);
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastUtils.showToast(MedicalMenuListActivity.this, "请输入一级科室名称");
                    return;
                } else {
                    bean.setName(editText.getText().toString());
                    mPresenter.editMedicalMenu(bean);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Type 2, with the father id taken from the clicked top-level row's getId().
     */
    private void addSecondMenu(final String fatherId) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("新增二级科室").setNegtive("取消").setPositive("确定").setInputType(InputType.TYPE_CLASS_TEXT).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                EditText editText = (EditText) dialog.findViewById(R.id.et_name);
                if (TextUtils.isEmpty(editText.getText())) {
                    ToastUtils.showToast(MedicalMenuListActivity.this, "请输入二级科室名称");
                    return;
                } else {
                    MedicalMenuBean bean = new MedicalMenuBean();
                    bean.setType(2);
                    bean.setFatherId(fatherId);
                    bean.setName(editText.getText().toString());
                    mPresenter.addMedicalMenu(bean);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Sends only the top-level id in ids; no child ids are gathered here.
     */
    private void deleteFirstMenu(final String id) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("如果删除该一级科室，其关联的二级科室也会被删除。确定删除吗？").setNegtive("取消").setPositive("确定").setShowEdit(false).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                DeleteMedicalMenu deleteMedicalMenu = new DeleteMedicalMenu();
                deleteMedicalMenu.ids.add(id);
                mPresenter.deleteMedicalMenu(deleteMedicalMenu);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Does not reload; the list is refreshed from result and onActivityResult instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_records_list;
    }

    /**
     * Dispatches on flag: 0 is a page of list data, while 1, 2 and 3 confirm an add, update or
     * delete and reload from page 1. Any other flag is left to the base class.
     */
    @Override
    public void result(int flag, Object result) {
        super.result(flag, result);
        if (flag == 0) {

            // The parsed list may be null or empty; both branches below check for that before
            // using it.
            List<MedicalMenuBean> lists = JsonUtil.fromJson(result.toString(), MedicalMenuBean.class);

            // mPageNum equal to 1 means this reply answers initData or a refresh, so the adapter's
            // data is replaced, not extended.
            if (mPageNum == 1) {
                mMedicalMenuListAdapter.setNewData(lists);
                if (lists != null && lists.size() > 0) {
                    // A full page of 100 keeps load-more on; 99 or fewer means no later page is
                    // expected.
                    if (lists.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }

                    // Clears any no-more-data state left by an earlier load-more that came back
                    // empty.
                    mRefreshLayout.setNoMoreData(false);
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    // An empty or null first page shows the empty view, shows a toast and disables
                    // load-more.
                    mLlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }

                mRefreshLayout.finishRefresh();
                // Advances to 2 even when the first page was empty, so the next load-more asks for
                // page 2.
                mPageNum++;
            } else {
                if (lists != null && lists.size() > 0) {
                    mMedicalMenuListAdapter.addData(lists);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    // The page number advances only when items arrived. An empty or null page
                    // keeps it and marks the list as having no more data until the next refresh.
                    mPageNum++;
                } else {
                    // Ends the load-more spinner and marks the end of the list; load-more stays
                    // blocked until a refresh or initData resets the state.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else if (flag == 1) {
            ToastUtils.showToast(this, "添加成功");
            // Reloading from page 1 after the change replaces the list, so added, renamed or
            // deleted entries show up without a manual refresh.
            initData();
        } else if (flag == 2) {
            ToastUtils.showToast(this, "更新成功");
            initData();
        } else if (flag == 3) {
            ToastUtils.showToast(this, "删除成功");
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 100 with RESULT_OK and a non-null Intent; any other result
        // is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            //重新请求
            initData();
        }
    }
}
