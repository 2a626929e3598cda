/*
 * Shows a mall screen with a list of product categories and a list of the products in the selected
 * category. initParams sets up both lists and asks the presenter for the categories. result
 * handles tag 4 as the category list: it reorders the list, puts an "all products" entry with an
 * empty id first, checks that entry and requests its products. It handles tag 3 as the product
 * records for the second list. Taps from both adapters come to onItemClick, which tells them apart
 * by adapter type.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.mall.adapter.MallTypeAdapter;
import com.sytarix.app.ui.activity.mall.adapter.MallTypeGoodsListAdapter;
import com.sytarix.app.ui.activity.mall.bean.CategoryTreeBean;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.app.ui.activity.mall.presenter.MallTypePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MallTypeFragment extends BaseFragment<MallTypePresenter> implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;

    @BindView(R.id.rv_category_good)
    RecyclerView mRvCategoryGood;

    /**
     * After tag 4 this is the same list object the category adapter shows, so flipping checked
     * flags here changes what that adapter draws.
     */
    private List<CategoryTreeBean> mCategoryTreeBeanList; // 分类列表
    private MallTypeAdapter mMallTypeAdapter;
    /**
     * Replaced by each tag 3 result; onItemClick indexes it by adapter position, so it must stay
     * the list the goods adapter is showing.
     */
    private List<ProductBean.RecordsBean> mProductBeanList;  //分类商品列表
    private MallTypeGoodsListAdapter mMallTypeGoodsListAdapter;

    @Override
    protected MallTypePresenter createPresenter() {
        return new MallTypePresenter(getActivity());
    }

    @Override
    public void initParams() {
        super.initParams();
        mCategoryTreeBeanList = new ArrayList<>();
        mProductBeanList = new ArrayList<>();
        //分类适配器
        mMallTypeAdapter = new MallTypeAdapter();
        // Both adapters use this fragment as their click listener, so one onItemClick serves
        // category taps and product taps alike.
        mMallTypeAdapter.setOnItemClickListener(this);
        mRvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCategory.setAdapter(mMallTypeAdapter);
        //分类商品适配器
        mMallTypeGoodsListAdapter = new MallTypeGoodsListAdapter();
        mMallTypeGoodsListAdapter.setOnItemClickListener(this);
        mRvCategoryGood.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCategoryGood.setAdapter(mMallTypeGoodsListAdapter);
        //获取 分类树
        mPresenter.productCategoryQueryQuery(true);
    }


    /**
     * 接收回调
     *
     * @param tag
     * @param object
     */
    @Override
    public void result(int tag, Object object) {
        // Tag 3 carries List<ProductBean.RecordsBean> and tag 4 carries List<CategoryTreeBean>;
        // any other tag is ignored.
        switch (tag) {
            case 3:  //商品列表
                // The new records replace the old ones rather than being appended, so each
                // category shows only its own products.
                mProductBeanList = (List<ProductBean.RecordsBean>) object;
                mMallTypeGoodsListAdapter.setNewData(mProductBeanList);
                break;
            case 4: //树
                List<CategoryTreeBean> categoryTreeBeans = (List<CategoryTreeBean>) object;

                //将协定方移到末尾
                if (categoryTreeBeans != null && categoryTreeBeans.size() > 1) {
                    // Moves each entry whose name contains "协定方" to the end, walking from the back
                    // so moved entries are never revisited. For example [A, 协定方X, B] becomes
                    // [A, B, 协定方X]. Lists of zero or one entry are left as they are.
                    for (int i = categoryTreeBeans.size() - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(categoryTreeBeans.get(i).name) && categoryTreeBeans.get(i).name.contains("协定方")) {
                            categoryTreeBeans.add(categoryTreeBeans.remove(i));
                        }
                    }
                }

                //添加 全部产品 分类
                CategoryTreeBean categoryTreeBean = new CategoryTreeBean();
                categoryTreeBean.name = "全部产品";
                categoryTreeBean.id = "";
                // This is inserted after the reordering, so the all-products entry is always first
                // and the 协定方 entries stay last: [协定方X, A] becomes [A, 协定方X] and then [全部产品, A,
                // 协定方X].
                categoryTreeBeans.add(0, categoryTreeBean);


                //默认加载第一个分类进行选中
                this.mCategoryTreeBeanList = categoryTreeBeans;
                // Only index 0 is set to checked here; the other entries keep whatever checked
                // value they arrived with.
                this.mCategoryTreeBeanList.get(0).checked = true;

                //获取对应的 产品列表

                getProductList(mCategoryTreeBeanList.get(0).id);



                // The category adapter gets the list after the product request has been issued;
                // the products themselves arrive later through tag 3.
                mMallTypeAdapter.setNewData(categoryTreeBeans);

                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter instanceof MallTypeAdapter) {
            // Tapping the category that is already checked returns early, so the same products are
            // not requested again.
            if (((CategoryTreeBean) adapter.getItem(position)).checked) {
                return;
            }
            String categoryId = "";
            // Only the tapped position is checked, and every other entry is cleared. For example,
            // tapping position 2 of four entries gives flags [false, false, true, false] and
            // requests entry 2's id.
            for (int i = 0; i < mCategoryTreeBeanList.size(); i++) {
                if (i == position) {
                    mCategoryTreeBeanList.get(i).checked = true;
                    categoryId = mCategoryTreeBeanList.get(i).id;
                } else {
                    mCategoryTreeBeanList.get(i).checked = false;
                }
                mMallTypeAdapter.setNewData(mCategoryTreeBeanList);
            }
            //筛选成功 去获取 产品列表
            getProductList(categoryId);
        }


        if (adapter instanceof MallTypeGoodsListAdapter) {
            //点击商品列表
            String goodsId = "";
            // If the list is null, goodsId stays "" and the detail screen receives an empty id.
            if (mProductBeanList != null && mProductBeanList.get(position) != null) {
                goodsId = mProductBeanList.get(position).id;
            }

            Intent intent = new Intent();
            // Concatenating with "" turns a null id into the text "null".
            intent.putExtra("goodsId", "" + goodsId);
            intent.setClass(getActivity(), MallDetailActivity.class);
            startActivity(intent);


        }

    }

    /**
     * 去获取产品列表
     *
     * @param categoryId
     */
    private void getProductList(String categoryId) {
        // Both the first load and category taps request products through this method; the reply
        // comes back in result under tag 3.
        mPresenter.productCategoryTreeQuery(categoryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_type;
    }
}
