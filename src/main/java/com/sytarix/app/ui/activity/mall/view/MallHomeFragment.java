/*
 * Shows the mall home screen: a horizontal strip of classifications, a two-column product grid, an
 * auto-playing image banner, a cart badge and share actions. initParams sets up both lists and the
 * scroll listener, then initData asks the presenter for data. Each answer comes back through
 * result with a type code, and that code decides which view is updated. Choosing a classification,
 * either the leading entry added on load or a tapped one, sends a product query whose answer
 * refills the grid. Cart change events from the event bus re-query the badge, and the share flow
 * chains two dialogs before capturing a view as an image.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.mall.MallShareDialog;
import com.sytarix.app.ui.activity.mall.MallShareInfoDialog;
import com.sytarix.app.ui.activity.mall.adapter.MallClassificationAdapter;
import com.sytarix.app.ui.activity.mall.adapter.MallGoodsListAdapter;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.mall.bean.ProductAppConfigBean;
import com.sytarix.app.ui.activity.mall.bean.ProductBannerBean;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.app.ui.activity.mall.bean.ProductCategoryBean;
import com.sytarix.app.ui.activity.mall.bean.ProductClassificationBean;
import com.sytarix.app.ui.activity.mall.presenter.MallHomePresenter;
import com.sytarix.app.utils.DisplayUtils;
import com.sytarix.app.utils.ImageUtils;
import com.sytarix.app.view.banner.Banner;
import com.sytarix.app.view.banner.loader.AdsImageLoader;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.liteav.trtccalling.model.util.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城首页
 */
public class MallHomeFragment extends BaseFragment<MallHomePresenter> {
    /**
     * Tags the storage permission request made in shareProduct so onRequestPermissionsResult can
     * tell its answer apart.
     */
    private static final int REQUEST_CODE = 100;// 请求码
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.rv_horizontal)
    RecyclerView mRvHorizontal;
    @BindView(R.id.rv_vertical)
    RecyclerView mRvGrid;
    @BindView(R.id.banner_broadcast)
    Banner mBannerBroadcast;
    @BindView(R.id.tv_msg_not_read)//购物车小红点
            TextView mTvCartNotRead;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private MallGoodsListAdapter mMallGoodsListAdapter = new MallGoodsListAdapter();
    private MallClassificationAdapter mMallClassificationAdapter = new MallClassificationAdapter();

    /**
     * Holds the same list last passed to the grid adapter; grid item clicks index into it by
     * adapter position, so the two must stay in step.
     */
    private List<ProductBean.RecordsBean> mProductBeanList;
    private List<ProductCategoryBean> mProductCategoryBeanList;
    /**
     * Classification list from the presenter with a catch-all entry inserted at index 0. Index 0
     * is checked on load, and a click leaves only the tapped entry checked.
     */
    private List<ProductClassificationBean> mProductClassificationBeanList;

    /**
     * Time of the last accepted banner click in milliseconds; together with MIN_CLICK_DELAY_TIME
     * it drops taps that follow within 500 ms.
     */
    private long mLastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Filled from the app config answer (result type 6); until that arrives it is null, and share
     * passes it along as is.
     */
    private String mAccountAddress;//分享地址

    /**
     * Passed as the first argument of every product query; nothing in this class assigns it
     * another value.
     */
    private String mCategoryId = "";
    public MallShareInfoDialog mMallShareInfoDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_home;
    }

    @Override
    protected MallHomePresenter createPresenter() {
        return new MallHomePresenter(getActivity());
    }

    @Override
    public void initParams() {
        // Registration is guarded because registering the same subscriber twice makes the event
        // bus throw; the matching unregister is in onDestroy. Both adapters are attached before
        // initData, since presenter answers feed them through result.
        super.initParams();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册
        }
        initClassificationList();
        initGoodsList();
        initData();

        mRvGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //48 顶部高度
                float v = DisplayUtils.dp2px(LocalApplication.getInstance(), 48.0F) + ((mBannerBroadcast.getVisibility() == View.GONE) ? 0 : mBannerBroadcast.getHeight());
                if (getScrollYDistance() >= v) {//隐藏booner
                    mBannerBroadcast.setVisibility(View.GONE);
                } else {
                    mBannerBroadcast.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Each answer arrives later through result, keyed by a type code.
        mPresenter.productBannerQuery(false);
        mPresenter.productClassificationQuery(false);//分类与筛选都用 是刷新数据使用
        mPresenter.productCartQuery();//查询小红点
        mPresenter.productConfig();
    }

    /**
     * RecyclerView移动的距离
     */
    private int getScrollYDistance() {
        // Estimates the offset by treating every item as tall as the first visible one: its
        // position times its height, minus its top. Example: position 4, height 300, top -50 gives
        // 1200 + 50 = 1250. Returns 0 when there is no layout manager or no view, and any
        // exception leaves the starting 0.
        int position = 0;
        try {
            //获取RecyclerView的布局管理器
            GridLayoutManager layoutManager =
                    (GridLayoutManager) mRvGrid.getLayoutManager();
            if (layoutManager == null) return 0;
            //查看第一个可见Item位置
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            //查看第一个可见条目的视图
            View firstItemView = layoutManager.findViewByPosition(firstItem);
            if (firstItemView == null) return 0;
            position = firstItem * firstItemView.getHeight() - firstItemView.getTop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * 初始化分类list
     */
    private void initClassificationList() {
        mRvHorizontal.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        if (mMallClassificationAdapter == null) {
            mMallClassificationAdapter = new MallClassificationAdapter();
        }
        mMallClassificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof MallClassificationAdapter) {
                    // Tapping the entry that is already checked does nothing, so no repeat query
                    // is sent.
                    if (((ProductClassificationBean) adapter.getItem(position)).checked) {
                        return;//如果本次点击的为选中状态则不进行其它操作
                    }
                    String classificationId = "";
                    // Marks only the tapped entry as checked and takes its id; the adapter is
                    // handed the same list again so the highlight follows the new state.
                    for (int i = 0; i < mProductClassificationBeanList.size(); i++) {
                        if (i == position) {
                            mProductClassificationBeanList.get(i).checked = true;
                            classificationId = mProductClassificationBeanList.get(i).id;
                        } else {
                            mProductClassificationBeanList.get(i).checked = false;
                        }
                        mMallClassificationAdapter.setNewData(mProductClassificationBeanList);
                    }

                    // The catch-all entry yields an empty id here, because result sets its id to
                    // empty.
                    getProductList(classificationId);//根据当前分类查询商品
                }
            }
        });
        mRvHorizontal.setAdapter(mMallClassificationAdapter);
    }

    /**
     * 初始化商品list
     */
    private void initGoodsList() {
        if (mMallGoodsListAdapter == null) {
            mMallGoodsListAdapter = new MallGoodsListAdapter();
        }
        // Two columns. getScrollYDistance casts this manager back to GridLayoutManager, so another
        // manager type would make it fall into its catch and return 0.
        mRvGrid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvGrid.setAdapter(mMallGoodsListAdapter);
        mMallGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof MallGoodsListAdapter) {
                    // Falls back to an empty id only when the list or the entry is null; the
                    // position must still lie within the list.
                    String productId = mProductBeanList != null && mProductBeanList.get(position) != null ? mProductBeanList.get(position).id : "";

                    Intent intent = new Intent();
                    intent.putExtra("goodsId", productId + "");
                    intent.setClass(getActivity(), MallDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化分类筛选列表
     *
     * @param productClassificationBeans
     */
    private void intTabLayout(List<ProductClassificationBean> productClassificationBeans) {
        // Loads the strip, then queries products for the first entry, which on load is the
        // catch-all entry inserted at index 0. A null or empty list shows nothing and sends no
        // query.
        mMallClassificationAdapter.setNewData(productClassificationBeans);
        if (productClassificationBeans != null && productClassificationBeans.size() > 0) {
            getProductList("" + productClassificationBeans.get(0).id);
        }
    }

    /**
     * 根据筛选中的分类查询商品列表
     */
    private void getProductList(String classificationId) {
        mPresenter.productQuery(mCategoryId, classificationId);///商品列表查询
    }

    /**
     * Requires the host activity to be a MallMainActivity; any other host fails the cast.
     */
    protected void onRightClick() {
        ((MallMainActivity) getActivity()).showTab(MallMainActivity.TAB_SETTING);
    }

    @Override
    public void result(int type, Object data) {
        // Handled types are 0 product list, 2 classifications, 3 categories, 4 banner items, 5
        // cart contents and 6 app config. Any other type is ignored.
        switch (type) {
            case 0:
                mProductBeanList = (List<ProductBean.RecordsBean>) data;
                // A null or empty product list swaps the grid for the empty view and leaves the
                // adapter holding its previous items.
                if (mProductBeanList == null || mProductBeanList.isEmpty()) {
                    mRvGrid.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                mRvGrid.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
                mMallGoodsListAdapter.setNewData(mProductBeanList);
                break;
            case 2:
                mProductClassificationBeanList = (List<ProductClassificationBean>) data;

                // Inserting at index 0 needs a modifiable list from the presenter. The entry goes
                // first so the strip starts with it, and it becomes the entry that is checked and
                // queried.
                if (mProductClassificationBeanList != null) {
                    ProductClassificationBean productClassificationAllBean = new ProductClassificationBean();
                    productClassificationAllBean.name = "全部";
                    productClassificationAllBean.id = "";
                    mProductClassificationBeanList.add(0, productClassificationAllBean);
                }
                if (mProductClassificationBeanList != null && mProductClassificationBeanList.size() > 0) {
                    mProductClassificationBeanList.get(0).checked = true;
                    intTabLayout(mProductClassificationBeanList);
                }
                break;
            case 3:
                // Only stored here, with its first entry checked; nothing else in this class reads
                // this list.
                mProductCategoryBeanList = (List<ProductCategoryBean>) data;
                if (mProductCategoryBeanList != null && mProductCategoryBeanList.size() > 0) {
                    mProductCategoryBeanList.get(0).checked = true;
                }
                break;
            case 4://查询下方滚动广播
                List<ProductBannerBean> bottomBroadcastBeanList = (List<ProductBannerBean>) data;
                // With no banner items the banner is hidden, which also lowers the threshold in
                // the scroll listener.
                if (bottomBroadcastBeanList == null || bottomBroadcastBeanList.isEmpty()) {
                    mBannerBroadcast.setVisibility(View.GONE);
                    return;
                }
                showBottomBroadcastList(bottomBroadcastBeanList);
                break;
            case 5://购物车红点
                List<ProductBean> productBeanList = (List<ProductBean>) data;
                // The badge shows the number of entries in the cart list; a null or empty list
                // hides it.
                if (productBeanList != null && !productBeanList.isEmpty()) {
                    mTvCartNotRead.setVisibility(View.VISIBLE);
                    mTvCartNotRead.setText("" + productBeanList.size());
                } else {
                    mTvCartNotRead.setVisibility(View.GONE);
                }
                break;
            case 6:
                ProductAppConfigBean productAppConfigBean = (ProductAppConfigBean) data;
                mAccountAddress = productAppConfigBean.accountAddress;
                break;
        }
    }

    /**
     * 下方轮播图之下的轮播
     *
     * @param bottomBroadcastBeanList
     */
    public void showBottomBroadcastList(List<ProductBannerBean> bottomBroadcastBeanList) {
        // Made visible again because an earlier empty answer may have hidden it. start runs last,
        // after the loader, the listener and the paging options are set.
        mBannerBroadcast.setVisibility(View.VISIBLE);
        mBannerBroadcast
                .setImages(bottomBroadcastBeanList)

                .setImageLoader(new AdsImageLoader(12, 12) {
                    @Override
                    public void displayImage(Context context, Object object, ImageHolder holder) {
                        ProductBannerBean path = (ProductBannerBean) object;
                        // The caption is shown only for a non-empty name and hidden otherwise.
                        if (!TextUtils.isEmpty(path.name)) {
                            holder.label.setText(path.name);
                            holder.label.setVisibility(View.VISIBLE);
                        } else {
                            holder.label.setVisibility(View.GONE);
                        }

                        // Scales to fit, then rounds with radius 0. A failed load shows file_icon,
                        // and DiskCacheStrategy.ALL keeps both the source and the transformed
                        // image on disk.
                        RequestOptions requestOptions = new RequestOptions().transform(new FitCenter(),
                                new ImageLoader.GlideRoundTransform(context, 0));
                        RequestBuilder<Drawable> load;
                        load = Glide.with(LocalApplication.getInstance()).load(path.url)
                                .error(R.drawable.file_icon).dontAnimate();
                        load.apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
                    }
                })
                .setOnBannerListener(position -> {
                    long thisClickTime = System.currentTimeMillis();
                    long timeD = thisClickTime - mLastClickTime;
                    // Example: a click at 1000 ms after one accepted at 700 ms gives 300, which is
                    // not above 500, so it is dropped. Rejected clicks don't move mLastClickTime.
                    if (timeD <= MIN_CLICK_DELAY_TIME) {
                        return;
                    }
                    if (position >= bottomBroadcastBeanList.size()) {
                        return;//防止数组下标越界
                    }
                    mLastClickTime = thisClickTime;
                    Intent intent = new Intent();
                    // Opens the detail screen for the item's jumpId, using the same extra key as
                    // grid item clicks.
                    intent.putExtra("goodsId", bottomBroadcastBeanList.get(position).jumpId);
                    intent.setClass(getActivity(), MallDetailActivity.class);
                    startActivity(intent);
                }).setOffscreenPageLimit(3)
                .isAutoPlay(true);
        mBannerBroadcast.start();
    }

    /**
     * 分享
     */
    public void share() {

        // A new dialog is built on every call and kept in the field so the listener callbacks can
        // dismiss it.
        mMallShareInfoDialog = new MallShareInfoDialog(getActivity(), false, true);
        mMallShareInfoDialog.setTitle("惠康药房商城");
        mMallShareInfoDialog.setShareText("您身边的中药铺");
        mMallShareInfoDialog.setShareTargetUrl(mAccountAddress);
        // The share image comes from the saved headImgUrl preference, or empty if none is stored.
        mMallShareInfoDialog.setShareImageUrl(SPUtil.getString(getActivity(), "headImgUrl", ""));
        mMallShareInfoDialog.setCancelable(false);
        mMallShareInfoDialog.setOnShareListener(new MallShareInfoDialog.OnShareListener() {
            @Override
            public void onShareResult() {
                super.onShareResult();
            }

            @Override
            public void onShareFinished() {
                super.onShareFinished();
                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
            }

            @Override
            public void onShareLink() {
                super.onShareLink();
                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
                // Copies the share address to the clipboard; if the config answer has not arrived
                // yet, that address is null.
                ToastUtils.showToastCenter(getActivity(), "复制成功");
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", mAccountAddress));
            }

            @Override
            public void onSharePic() {
                super.onSharePic();
                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
                // Picture sharing opens a second dialog built from the share address. Its
                // callbacks hand over the view that shareProduct or saveProduct captures.
                MallShareDialog mallShareDialog = new MallShareDialog(getActivity(), mAccountAddress);
                mallShareDialog.setOnShareListener(new MallShareDialog.OnShareListener() {
                    @Override
                    public void onShareWechat(View view) {
                        super.onShareWechat(view);
                        mallShareDialog.dismiss();
                        shareProduct(view);
                    }

                    @Override
                    public void onShareSavePic(View view) {
                        super.onShareSavePic(view);
                        mallShareDialog.dismiss();
                        saveProduct(view);
                    }

                    @Override
                    public void onCencal() {
                        super.onCencal();
                        mallShareDialog.dismiss();
                    }
                });
                mallShareDialog.show();
            }

            @Override
            public void onCencal() {
                super.onCencal();
                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
            }
        });
        mMallShareInfoDialog.show();
    }

    /**
     * 分享至微信
     *
     * @param view
     */
    private void shareProduct(View view) {
        // Lays the view out at screen width and height, then posts the capture to the current
        // thread's looper so it runs after this call returns.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        ImageUtils.layoutView(view, dm.widthPixels, dm.heightPixels);
        // 截图
        ScrollView textView = view.findViewById(R.id.textView);
        Runnable run = new Runnable() {
            public void run() {
                // Without storage permission this only sends a request and captures nothing. The
                // answer reaches onRequestPermissionsResult, which then shares whatever file
                // shareImage finds.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 在需要使用读取外部存储权限的地方，请求权限
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);

                } else {
                    // 拥有权限，执行操作
                    try {

                        ImageUtils.saveAndShare(getContext(), textView, "huikang");

                    } catch (IOException e) {
                        // A failed save is logged and nothing is shared.
                        e.printStackTrace();
                    }
                }
            }
        };

        // A no-argument Handler binds to the calling thread's looper, here the main thread.
        Handler handler = new Handler();

        handler.post(run);
    }

    /**
     * 同步保存分享的图片
     *
     * @param view
     */
    private void saveProduct(View view) {
        // Uses the same layout step and posted capture as shareProduct but with no permission
        // check; the toast is shown after saveViewAsImage returns.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        ImageUtils.layoutView(view, dm.widthPixels, dm.heightPixels);
        // 截图
        ScrollView textView = view.findViewById(R.id.textView);
        Runnable run = new Runnable() {
            public void run() {
                ImageUtils.saveViewAsImage(textView, "huikang");
                ToastUtils.showToastCenterLong(getActivity(), "保存成功");
            }
        };

        Handler handler = new Handler();

        handler.post(run);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant on this request code leads to sharing; a denial does nothing.
        if (requestCode == REQUEST_CODE) {
            // 检查权限请求结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户已授予权限，执行操作
                shareImage();

            }
        }
    }

    private void shareImage() {
        // Shares only a file that already exists at the storage root; if there is none, the method
        // returns quietly. The authority must match a FileProvider declared for the app, and the
        // read grant lets the chosen app open the content URI.
        File sdCard = Environment.getExternalStorageDirectory();
        File file = new File(sdCard, "huikang.png");
        if (!file.exists()) {
            return;
        }
        Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.sytarix.app.upload", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "分享到 "));
    }

    @OnClick({R.id.iv_share, R.id.iv_shai_xuan, R.id.iv_order, R.id.ll_search, R.id.ll_shopping_cart, R.id.iv_mall_home_back})
    void onClickEvent(View view) {
        // Each id here must also appear in the OnClick annotation and in the generated binding, or
        // its branch is never reached. Switching tabs needs the host to be a MallMainActivity.
        switch (view.getId()) {
            case R.id.iv_mall_home_back://返回键
                getActivity().finish();
                break;
            case R.id.iv_share://分享
                share();
                break;
            case R.id.iv_shai_xuan://分类筛选
                ((MallMainActivity) getActivity()).showTab(MallMainActivity.TAB_TYPE);
                break;
            case R.id.iv_order://订单
                Intent intentOrder = new Intent(getActivity(), MallOrderManageActivity.class);
                startActivity(intentOrder);
                break;
            case R.id.ll_search://搜索
                Intent intentSearch = new Intent(getActivity(), MallHomeSearchActivity.class);
                startActivity(intentSearch);
                break;
            case R.id.ll_shopping_cart://购物车
                Intent intentCart = new Intent(getActivity(), MallShoppingCartActivity.class);
                startActivity(intentCart);
                break;
        }
    }

    /**
     * 购物车变化时刷新小红点
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Only these two message values refresh the badge; other events are ignored. MAIN delivery
        // keeps the badge update on the UI thread.
        if ("cart".equals(message.message) || "cart_fragment".equals(message.message)) {
            mPresenter.productCartQuery();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);// 注销
        }
    }
}
