/*
 * Presents a two-level picker of prescription types, with categories on the left and their
 * children on the right. Data comes first from a JSON string cached in preferences. When that
 * string is empty or yields no items, the presenter fetches the data and delivers the list through
 * result. Picking a category moves the single selection there and fills the right list with its
 * children; picking a child makes it the only selected one. Confirm passes the selected child to
 * the listener and closes, and tapping the background closes without a result.
 */
package com.sytarix.app.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.mvp.base.BaseFragmentDialog;
import com.sytarix.app.ui.adapter.YjRightAdapter;
import com.sytarix.app.ui.adapter.YjleftAdapter;
import com.sytarix.app.ui.presenter.PrescribeTypePresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class YjDialogFragment extends BaseFragmentDialog<PrescribeTypePresenter> {
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.fl)
    FrameLayout fl;
    private YjleftAdapter mLeftAdapter;
    private YjRightAdapter mRightAdapter;
    private OnSelectItemListener mOnSelectItemListener;

    /**
     * 获取YjDialogFragment实例对象
     */
    public static YjDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        YjDialogFragment yjFragment = new YjDialogFragment();
        yjFragment.setArguments(bundle);
        return yjFragment;
    }
    /**
     * @return 要绑定的布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_yj;
    }

    @Override
    protected PrescribeTypePresenter createrPresnter() {
        return new PrescribeTypePresenter(mContext);
    }

    @Override
    public void initParams() {
        // Runs after the base class setup; the adapters must exist before listeners are attached
        // and before initData may call setData.
        super.initParams();
        initRv();
        initListener();
        initData();
    }

    private void initRv() {
        //左侧分类
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mLeftAdapter = new YjleftAdapter();
        rvLeft.setAdapter(mLeftAdapter);
        //右侧药味（二级分类）
        rvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new YjRightAdapter();
        rvRight.setAdapter(mRightAdapter);

    }

    private void initListener() {
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> onItem(position));
        mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the child that is already selected does nothing. Otherwise every child is
            // cleared and only the tapped one is set, so at most one is selected.
            PrescribeType yjBean = mRightAdapter.getData().get(position);
            if (yjBean.isSelect()) {
                return;
            }
            for (PrescribeType bean : mRightAdapter.getData()) {
                bean.setSelect(false);
            }
            mRightAdapter.getData().get(position).setSelect(true);
            mRightAdapter.notifyDataSetChanged();
        });


    }

    private void onItem(int position) {

        PrescribeType leftType = mLeftAdapter.getItem(position);
        // Re-tapping the current category returns early, keeping the right list and its selection
        // unchanged.
        if (leftType.isSelect()) {
            return;
        }
        //修改左侧adapter状态与列表
        for (int i = 0; i < mLeftAdapter.getData().size(); i++) {
            PrescribeType leftBean = mLeftAdapter.getData().get(i);
            if (leftBean.isSelect()) {
                mLeftAdapter.getData().get(i).setSelect(false);
                mLeftAdapter.notifyItemChanged(i);
                break;
            }
        }
        mLeftAdapter.getData().get(position).setSelect(true);
        mLeftAdapter.notifyItemChanged(position);

        // A category with no children is shown on the right as a single copy of itself. The JSON
        // round trip makes the copy a separate object, so clearing its flag leaves the left item
        // selected. Storing the copy as the children list means a later tap reuses it.
        if (leftType.getChildren() == null || leftType.getChildren().size() == 0) {
            //左侧没有二级列表的时候
            List<PrescribeType> list = new ArrayList<>();
            PrescribeType json = JsonUtil.toBean(JsonUtil.toJson(leftType), PrescribeType.class);
            json.setSelect(false);
            list.add(json);
            leftType.setChildren(list);
            mRightAdapter.setNewData(list);
        } else {
            mRightAdapter.setNewData(leftType.getChildren());
        }


    }

    @Override
    public void result(int what, Object obj) {
        // Code 1 carries the fetched type list and code 2 a message for the empty state; other
        // codes are ignored.
        switch (what) {
            case 1:
                List<PrescribeType> list = (List<PrescribeType>) obj;
                setData(list);
                break;
            case 2:
                String msg = (String) obj;
                setEmpty(msg);
                break;

        }
    }

    private void initData() {
        //先读缓存
        String yj_info = SPUtil.getString(mContext, "yaoji_info", "");
        List<PrescribeType> list = JsonUtil.fromJson(yj_info, PrescribeType.class);

        // Asks the presenter for data both when nothing is cached and when the cached text yields
        // no items.
        if (TextUtils.isEmpty(yj_info)) {
            mPresenter.getData();
        } else {
            if (list == null || list.size() == 0) {
                mPresenter.getData();
            } else {

                setData(list);
            }
        }

    }

    private void setData(List<PrescribeType> list) {
        // A null or empty list leaves both lists as they are.
        if (list == null || list.size() == 0) return;

        //默认选中第一个
        list.get(0).setSelect(true);
        mLeftAdapter.setNewData(list);

        // Unlike onItem, a childless first category is shown as itself and already selected, so
        // confirming right away returns it.
        if (list.get(0).getChildren() == null || list.get(0).getChildren().size() == 0) {
            List<PrescribeType> typeList = new ArrayList<>();
            typeList.add(list.get(0));
            mRightAdapter.setNewData(typeList);
        } else {
            mRightAdapter.setNewData(list.get(0).getChildren());
        }
    }

    @OnClick(R.id.ll_bg)
    public void llbg(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        List list = mRightAdapter.getData();
        for (Object o : list) {
            PrescribeType type = (PrescribeType) o;
            // Only the first selected child is reported. With no listener or no selection, the tap
            // does nothing and the dialog stays open.
            if (mOnSelectItemListener != null && type.isSelect()) {
                mOnSelectItemListener.onSelectClick(type);
                dismiss();
                break;
            }
        }
    }

    public void setmOnLlItemListener(OnSelectItemListener listener) {

        mOnSelectItemListener = listener;
    }

    public interface OnSelectItemListener {


        void onSelectClick(PrescribeType type);
    }

}
