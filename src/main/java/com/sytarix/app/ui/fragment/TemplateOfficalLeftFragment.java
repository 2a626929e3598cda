/*
 * Shows the efficacy categories fetched by TemplateOfficaPresenter as a single-choice list and
 * broadcasts each new choice over EventBus. initParams builds the list with pull-to-refresh and
 * load-more turned off and requests the data once. The presenter answers through result with code
 * 1, which fills the adapter. Tapping a row moves the selection mark and posts an EMsg carrying
 * that category's efficacy key for the prescription list to pick up.
 */
package com.sytarix.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;
import com.sytarix.app.bean.EMsg;
import com.sytarix.app.bean.OfficalLeft;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.adapter.TamplateOfficalleftAdapter;
import com.sytarix.app.ui.presenter.TemplateOfficaPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功效分类列表，选中后通知右侧列表刷新
 */
public class TemplateOfficalLeftFragment extends BaseFragment<TemplateOfficaPresenter> implements BaseQuickAdapter.OnItemClickListener {
    private TamplateOfficalleftAdapter mAdapter;
    @BindView(R.id.rv_template)
    RecyclerView rvOffical;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_list;
    }

    @Override
    protected TemplateOfficaPresenter createPresenter() {
        return new TemplateOfficaPresenter(mContext);
    }


    /**
     * Only code 1 is handled; any other code is ignored.
     */
    @Override
    public void result(int what, Object obj) {
        if (what == 1) {
            List<OfficalLeft> mList = (List<OfficalLeft>) obj;
            setList(mList);
        }
    }

    @Override
    public void initParams() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        rvOffical.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TamplateOfficalleftAdapter();
        rvOffical.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mPresenter.getLeftList();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItem(position);
    }

    /**
     * Tapping the row that is already selected does nothing, so no duplicate event is sent.
     * Otherwise the first selected row found is cleared and redrawn, and the loop stops there
     * because at most one row is kept selected; then the tapped row is marked and redrawn.
     */
    private void onItem(int selectPosition) {
        OfficalLeft left = (OfficalLeft) mAdapter.getData().get(selectPosition);
        if (left.isSelect()) return;
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            for (int allIndex = 0; allIndex < mAdapter.getData().size(); allIndex++) {
                if (((OfficalLeft) mAdapter.getData().get(allIndex)).isSelect()) {
                    ((OfficalLeft) mAdapter.getData().get(allIndex)).setSelect(false);
                    mAdapter.notifyItemChanged(allIndex);
                    break;
                }
            }
        }

        ((OfficalLeft) mAdapter.getData().get(selectPosition)).setSelect(true);
        mAdapter.notifyItemChanged(selectPosition);

        // Only the efficacy key is set on the message; TemplateOfficalRightFragment reloads on
        // such keys in its type-0 branch.
        EMsg msg = new EMsg();
        msg.setPk_efficacy(left.getPk_efficacy());
        EventBus.getDefault().post(msg);
    }

    /**
     * A null or empty result leaves the current rows in place.
     */
    private void setList(List<OfficalLeft> mList) {
        if (mList != null && mList.size() != 0) {
            mAdapter.setNewData(mList);
        }
    }
}
