/*
 * Shows a two-pane picker for stock phrases. The left list holds categories loaded through the
 * presenter, and the right list shows the phrases of the selected category. Replies arrive in
 * result: 6 carries the categories and 7 the phrases. setData selects the first category and
 * fetches its phrases, and onItem moves that single selection. Tapping a phrase returns its
 * describe text and closes the screen.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.CommonWordsTitleBean;
import com.sytarix.app.bean.CustomWordsBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.CommonWordsLeftAdapter;
import com.sytarix.app.ui.adapter.CommonWordsRightAdapter;
import com.sytarix.app.ui.presenter.CommonWordsPresenter;

import java.util.List;

public class CommonWordsActivity extends BaseActivity<CommonWordsPresenter> {
    public static final String TYPE = "prescibe_to_type";
    public static final String PRESCRIBE_TYPE = "prescribe_type";

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    private CommonWordsLeftAdapter mLeftAdapter;
    private CommonWordsRightAdapter mRightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_words;
    }

    @Override
    protected CommonWordsPresenter createPresenter() {
        return new CommonWordsPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();

        // Adapters must exist before listeners are attached and before the presenter request whose
        // reply fills them.
        initRv();
        initListener();

        mPresenter.getCommonWordsTitles();
    }

    private void initRv() {
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        mLeftAdapter = new CommonWordsLeftAdapter();
        rvLeft.setAdapter(mLeftAdapter);

        rvRight.setLayoutManager(new LinearLayoutManager(this));
        mRightAdapter = new CommonWordsRightAdapter();
        rvRight.setAdapter(mRightAdapter);
    }

    private void initListener() {
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItem(position);
        });

        mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("words",((CustomWordsBean.CustomWords)adapter.getItem(position)).describe);
            // The caller must match result code 726, and the phrase text travels in the "words"
            // extra.
            setResult(726,intent);
            finish();
        });
    }

    private void onItem(int position) {
        // Tapping the category that is already selected does nothing, which avoids a repeat fetch.
        if (((CommonWordsTitleBean.ChildrenBean) mLeftAdapter.getItem(position)).isSelect) {
            return;
        }
        //选中变化
        for (int i = 0; i < mLeftAdapter.getData().size(); i++) {
            if (((CommonWordsTitleBean.ChildrenBean) mLeftAdapter.getData().get(i)).isSelect) {
                ((CommonWordsTitleBean.ChildrenBean) mLeftAdapter.getData().get(i)).isSelect = false;
                mLeftAdapter.notifyItemChanged(i);
                break;
            }
        }
        ((CommonWordsTitleBean.ChildrenBean) mLeftAdapter.getData().get(position)).isSelect = true;
        mLeftAdapter.notifyItemChanged(position);
        /**
         * 通过选中项获取常用语
         */
        mPresenter.getConsultWords(((CommonWordsTitleBean.ChildrenBean) mLeftAdapter.getData().get(position)).id);
    }

    @Override
    public void result(int what, Object data) {
        // Codes other than 6 and 7 are ignored; case 7 replaces the right list with the reply's
        // rows.
        switch (what) {
            case 6:
                List<CommonWordsTitleBean.ChildrenBean> titles = (List<CommonWordsTitleBean.ChildrenBean>) data;
                setData(titles);
                break;
            case 7:
                CustomWordsBean customWordsBean = (CustomWordsBean) data;
                mRightAdapter.setNewData(customWordsBean.rows);
        }
    }

    private void setData(List<CommonWordsTitleBean.ChildrenBean> titles) {
        // A null or empty list leaves both panes unchanged and requests no phrases.
        if (titles==null||titles.size()==0){
            return;
        }
        // The first category is marked before the list reaches the adapter, so it shows as
        // selected when drawn; its phrases are then requested.
        titles.get(0).isSelect = true;
        mLeftAdapter.setNewData(titles);

        mPresenter.getConsultWords(titles.get(0).id);
    }

    /**
     * The background and cancel views close the screen without setting a result; edit opens
     * EditCommonWordsActivity and keeps this screen open.
     */
    @OnClick({ R.id.ll_bg, R.id.tv_cancel,R.id.tv_edit})
    public void onTClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bg:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_edit:
                startActivity(new Intent(this, EditCommonWordsActivity.class));
                break;
        }
    }
}
