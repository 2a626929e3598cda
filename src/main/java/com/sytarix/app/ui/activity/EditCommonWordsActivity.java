/*
 * Two-pane editor for saved common phrases: the left list holds categories and the right list
 * holds the phrases of the selected category. Startup asks the presenter for categories. result()
 * code 6 delivers them, and setData() selects the first one and requests its phrases, which arrive
 * as code 7 and fill the right list. Tapping another category moves the selection and requests
 * that category's phrases. Add and edit open AddCommonWordsActivity with request code 1, and a
 * reply with result code 2 reloads the categories from the start.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.CommonWordsTitleBean;
import com.sytarix.app.bean.CustomWordsBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.CommonWordsLeftAdapter;
import com.sytarix.app.ui.adapter.EditCommonWordsRightAdapter;
import com.sytarix.app.ui.presenter.CommonWordsPresenter;
import com.sytarix.app.view.CommonDialog;

import java.util.List;

public class EditCommonWordsActivity extends BaseActivity<CommonWordsPresenter>
 {
     @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    private CommonWordsLeftAdapter mLeftAdapter;
    private EditCommonWordsRightAdapter mRightAdapter;

    @Override
    protected CommonWordsPresenter createPresenter() {
        return new CommonWordsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_common_words;
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("编辑常用语");
        setRightText("添加");
        initRv();
        initListener();
        mPresenter.getCommonWordsTitles();
    }

    private void initRv(){
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        mLeftAdapter = new CommonWordsLeftAdapter();
        rvLeft.setAdapter(mLeftAdapter);
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        mRightAdapter = new EditCommonWordsRightAdapter();
        rvRight.setAdapter(mRightAdapter);
    }

    private void initListener() {
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItem(position);
        });
        // Child clicks on the right list are told apart by view id. Edit passes the tapped phrase
        // bean under "words", and delete asks for confirmation first.
        mRightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_edit){
                Intent intent = new Intent(this,AddCommonWordsActivity.class);
                intent.putExtra("words",mRightAdapter.getItem(position));
                startActivityForResult(intent,1);
            }
            if (view.getId() == R.id.tv_delete){
                doDelete(mRightAdapter.getItem(position));
            }
        });
    }
    /**
     * Shows a confirm dialog without an input field. Only the positive button sends the phrase's
     * pk_words, unixtimestamp and pk_class to the presenter. Any exception while building or
     * showing the dialog is caught, and then no dialog appears.
     */
    private void doDelete(CustomWordsBean.CustomWords words){
        try {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setShowEdit(false);
            dialog.setTitle("确认删除吗？");
            dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    mPresenter.deleteConsultWords(words.pk_words, words.unixtimestamp, words.pk_class);

                }

                @Override
                public void onNegtiveClick() {
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }
    /**
     * Tapping the background view closes the screen.
     */
    @OnClick({R.id.ll_bg })
    public void onTClick(View view) {
        if (view.getId() == R.id.ll_bg) {
            finish();
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Starting with no "words" extra opens an empty add form.
        Intent intent = new Intent(this,AddCommonWordsActivity.class);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from request 1 refreshes, and the reload selects the first category
        // again.
        if (requestCode == 1 && resultCode == 2){
            mPresenter.getCommonWordsTitles();
        }
    }

    /**
     * Tapping the already selected category does nothing. Otherwise the first selected row found
     * is cleared and redrawn, the tapped row is marked and redrawn, and its id is sent to fetch
     * its phrases. The loop stops at the first match, so it relies on at most one row being
     * selected.
     */
    private void onItem(int positon){
        if (((CommonWordsTitleBean.ChildrenBean)mLeftAdapter.getItem(positon)).isSelect){
            return;
        }
        for (int i = 0;i<mLeftAdapter.getData().size();i++){
            if (((CommonWordsTitleBean.ChildrenBean)mLeftAdapter.getData().get(i)).isSelect){
                ((CommonWordsTitleBean.ChildrenBean)mLeftAdapter.getData().get(i)).isSelect  = false;
                mLeftAdapter.notifyItemChanged(i);
                break;
            }
        }
        ((CommonWordsTitleBean.ChildrenBean)mLeftAdapter.getData().get(positon)).isSelect  = true;
        mLeftAdapter.notifyItemChanged(positon);
        mPresenter.getConsultWords(((CommonWordsTitleBean.ChildrenBean)mLeftAdapter.getData().get(positon)).id);
    }
    @Override
    public void result(int mothedName, Object date) {
        switch (mothedName) {
            case 6:
                // Code 6 carries the category list, and code 7 carries a CustomWordsBean whose
                // rows replace the right list.
                setData((List<CommonWordsTitleBean.ChildrenBean>) date);
                break;
            case 7:
                CustomWordsBean bean = (CustomWordsBean) date;
                mRightAdapter.setNewData(bean.rows);
                break;
        }
    }

    private void setData(List<CommonWordsTitleBean.ChildrenBean> list){
        // A null or empty list leaves both panes as they were. Otherwise the first category is
        // marked before the list is shown, so it renders as selected, and its phrases are
        // requested.
        if (list == null||list.size() == 0){

        }else{
            list.get(0).isSelect  = true;
            mPresenter.getConsultWords(list.get(0).id);
            mLeftAdapter.setNewData(list);
        }
    }

}
