/*
 * Shows one mall product's detail page: it asks the presenter for the product, the product list,
 * the config URL, the listing status and the cart, and each answer comes back through result by
 * tag and fills the matching views. The goods id from the intent drives every request, and picking
 * a recommended item swaps that id in place and reloads. Sharing builds a link from the config
 * URL, the goods id and a stored pk value, then offers a copied link or a rendered picture to
 * share or save. A title action toggles the listing status, and the cart badge is refreshed at
 * start, on an EventBus "cart" message and after the add-to-cart screen returns OK.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.MallShareInfoDialog;
import com.sytarix.app.ui.activity.mall.MallSharePictureDialog;
import com.sytarix.app.ui.activity.mall.adapter.MallDetailEvaluateAdapter;
import com.sytarix.app.ui.activity.mall.adapter.MallDetailPictureAdapter;
import com.sytarix.app.ui.activity.mall.adapter.MallGoodsListAdapter;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.mall.bean.ProductAppConfigBean;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.app.ui.activity.mall.bean.ProductCommendBean;
import com.sytarix.app.ui.activity.mall.bean.ProductDetailBean;
import com.sytarix.app.ui.activity.mall.bean.ProductImageBean;
import com.sytarix.app.ui.activity.mall.presenter.MallDetailPresenter;
import com.sytarix.app.utils.ImageUtils;
import com.sytarix.app.utils.PictureListDialog;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.app.view.MImageGetter;
import com.sytarix.app.view.banner.Banner;
import com.sytarix.app.view.banner.loader.AdsImageLoader;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.liteav.trtccalling.model.util.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallDetailActivity extends BaseActivity<MallDetailPresenter> {

    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_subtitle)
    TextView mTvTopSubtitle;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.rv_evaluate)
    RecyclerView mRvEvaluate;
    @BindView(R.id.rv_more_recommend)
    RecyclerView mRvMoreRecommend;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_introduce)
    TextView mTvProductIntroduce;
    @BindView(R.id.tv_new_price)
    TextView mTvNewPrice;
    @BindView(R.id.tv_old_price)
    TextView mTvOldPrice;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @BindView(R.id.tv_evaluate_count)
    TextView mTvEvaluateCount;
    @BindView(R.id.tv_msg_not_read)
    TextView mTvMsgNotRead;
    @BindView(R.id.banner_product_detail)
    Banner mBannerProductDetail;
    @BindView(R.id.tv_sale_number)
    TextView mTvSaleNumber;
    @BindView(R.id.tv_share_number)
    TextView mTvShareNumber;
    @BindView(R.id.ll_goods_images)
    LinearLayout mLlGoodsImages;
    @BindView(R.id.view_detail_line)
    View mViewDetailLine;

    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_top_share_now)
    TextView mTvTopShareNow;

    /**
     * Adapters are created once and reused, so running the init methods again only rebinds the
     * same adapters.
     */
    MallDetailEvaluateAdapter mMallDetailEvaluateAdapter;
    MallDetailPictureAdapter mMallDetailPictureAdapter;
    MallGoodsListAdapter mMallGoodsListAdapter;
    /**
     * Holds at most the one comment that comes with the detail bean; the evaluate adapter is given
     * this same list.
     */
    List<ProductCommendBean> mProductCommendBeans = new ArrayList<>();
    List<ProductImageBean> mProductImageBeans = new ArrayList<>();

    private ProductDetailBean mProductDetail;

    /**
     * Filtered list handed to the recommendation adapter, so click positions index into it;
     * mOldMoreGoods keeps the unfiltered tag 4 list so the filter can be rerun when the current
     * product changes.
     */
    List<ProductBean.RecordsBean> mMoreGoods = new ArrayList<>();
    List<ProductBean.RecordsBean> mOldMoreGoods = new ArrayList<>();
    List<MallShoppingCartBean> mMallShoppingCartBean = new ArrayList<>();

    private PictureListDialog pictureListDialog;

    /**
     * True means listed; it picks the title action text and the dialog wording, and its negation
     * is what a toggle sends.
     */
    private boolean mStatus = true;            //默认商品为上架.

    private String mGoodsId = "";
    private String mProductConfigUrl = "";           //商品配置接口返回的商品url字段
    /**
     * Built only by setProductUrl and empty until that first runs, so a share before then gets an
     * empty link.
     */
    private String mProductUrl = "";                 //结合pk的商品url字段

    public MallShareInfoDialog mMallShareInfoDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_detail;
    }

    @Override
    protected MallDetailPresenter createPresenter() {
        return new MallDetailPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();

        // Paired with the unregister in onDestroy; EventBus rejects a second register of the same
        // subscriber, so this must run once per instance.
        EventBus.getDefault().register(this);

        setTitle("商品详情");

        // Lists and adapters are set up before initData sends requests, so the result handlers
        // find adapters already in place.
        initEvaluateList();
        initPictureList();
        initMoreRecommendList();
        initShoppingCart();
        initData();
    }

    /**
     * 分享
     */
    public void share() {
        // Nothing can be shared until tag 3 has delivered the detail bean.
        if (mProductDetail == null) return;
        // Raises only the in-memory count, e.g. 5 becomes 6 and the label reads ".已分享6次".
        mProductDetail.shareCount++;
        int shareCount = mProductDetail.shareCount;
        mTvShareNumber.setText(".已分享" + shareCount + "次");

        mPresenter.productCartQuery(mProductDetail.id);

        // A new dialog each time; it is kept in a field so the listener callbacks can dismiss it.
        mMallShareInfoDialog = new MallShareInfoDialog(this, false, true);

        mMallShareInfoDialog.setTitle(mProductDetail.title);
        mMallShareInfoDialog.setShareText(mProductDetail.subTitle);
        mMallShareInfoDialog.setShareTargetUrl(mProductUrl);
        mMallShareInfoDialog.setShareImageUrl(mProductDetail.mainImage);
        // Not cancelable, so it closes through the listener callbacks, and each one dismisses it
        // if still showing.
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
                ToastUtils.showToastCenter(MallDetailActivity.this, "复制成功");
                // Copies the same link that was given to the dialog as the share target.
                ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mData = ClipData.newPlainText("Label", mProductUrl);
                cm.setPrimaryClip(mData);
            }

            @Override
            public void onSharePic() {
                super.onSharePic();
                if (mMallShareInfoDialog != null && mMallShareInfoDialog.isShowing()) {
                    mMallShareInfoDialog.dismiss();
                }
                // The picture dialog gets the detail and link; its view is handed back to the
                // WeChat or save action, which renders it.
                MallSharePictureDialog d = new MallSharePictureDialog(MallDetailActivity.this, mProductDetail, mProductUrl);
                d.setOnShareListener(new MallSharePictureDialog.OnShareListener() {
                    @Override
                    public void onShareWechat(View view) {
                        super.onShareWechat(view);
                        d.dismiss();
                        shareProduct(view);
                    }

                    @Override
                    public void onShareSavePic(View view) {
                        super.onShareSavePic(view);
                        d.dismiss();
                        saveProduct(view);
                    }

                    @Override
                    public void onCencal() {
                        super.onCencal();
                        d.dismiss();
                    }
                });
                d.show();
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

    private void initShoppingCart() {
        // Runs at start without a product id so the cart badge is filled on first display.
        mPresenter.productCartQuery();
    }

    private void initEvaluateList() {
        mRvEvaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mMallDetailEvaluateAdapter == null) {
            mMallDetailEvaluateAdapter = new MallDetailEvaluateAdapter(this);
        }
        mMallDetailEvaluateAdapter.setNewData(mProductCommendBeans);
        mRvEvaluate.setAdapter(mMallDetailEvaluateAdapter);
    }

    private void initPictureList() {
        mRvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mMallDetailPictureAdapter == null) {
            mMallDetailPictureAdapter = new MallDetailPictureAdapter();
        }
        mMallDetailPictureAdapter.setNewData(mProductImageBeans);
        mRvPic.setAdapter(mMallDetailPictureAdapter);
    }

    private void initMoreRecommendList() {
        mRvMoreRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        if (mMallGoodsListAdapter == null) {
            mMallGoodsListAdapter = new MallGoodsListAdapter();
        }
        mRvMoreRecommend.setAdapter(mMallGoodsListAdapter);

        // Swaps the current product without leaving the page: reload detail and status, rebuild
        // the link with the new id, and refilter so the clicked item leaves the list and the
        // previous product returns.
        mMallGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position matches mMoreGoods because that is the list last given to this adapter.
                mGoodsId = mMoreGoods.get(position).id;
                mPresenter.productDetail(mGoodsId, true);
                mPresenter.productStatus(mGoodsId);
                setProductUrl();
                getMoreGoodsList();
            }
        });
    }

    private void initData() {
        // With a missing or empty id no request is sent, so detail, list, config and status all
        // stay unloaded.
        mGoodsId = getIntent().getStringExtra("goodsId");
        if (TextUtils.isEmpty(mGoodsId)) {
            return;
        }
        // Answers may come back in any order; each tag handler only touches its own views, and tag
        // 7 rebuilds the link with whatever id is current.
        mPresenter.productDetail(mGoodsId, true);  //商品详情
        mPresenter.productQuery();     //商品列表
        //商品配置接口
        mPresenter.productConfig();
        mPresenter.productStatus(mGoodsId);
    }

    private void previewPic(int position) {
        // The callback path runs through checkPermission to savePicture, which saves only while
        // this dialog is showing.
        pictureListDialog = new PictureListDialog(this, mProductDetail.images, position, () -> checkPermission());
        pictureListDialog.show();
    }

    /**
     * Dispatches presenter answers by tag; each case casts obj to the type that tag carries.
     */
    @Override
    public void result(int tag, Object obj) {
        switch (tag) {
            case 3:
                //商品详情
                mProductDetail = ((ProductDetailBean) obj);
                initDetail();
                break;
            case 4:
                //商品列表
                mOldMoreGoods = ((List<ProductBean.RecordsBean>) obj);
                getMoreGoodsList();
                break;
            case 5:
                //商品图片列表
                mProductImageBeans = (List<ProductImageBean>) obj;
                // The adapter may receive a null list; the image section is hidden when it is null
                // or empty.
                mMallDetailPictureAdapter.setNewData(mProductImageBeans);
                if (mProductImageBeans == null || mProductImageBeans.isEmpty()) {
                    mLlGoodsImages.setVisibility(View.GONE);
                } else {
                    mLlGoodsImages.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                //商品购物车列表
                mMallShoppingCartBean = (List<MallShoppingCartBean>) obj;

                if (mMallShoppingCartBean == null || mMallShoppingCartBean.isEmpty()) {
                    mTvMsgNotRead.setVisibility(View.GONE);
                } else {
                    //有信息，显示信息提示
                    mTvMsgNotRead.setVisibility(View.VISIBLE);
                    // The badge shows the number of cart entries, e.g. 3 entries gives "3"; it is
                    // hidden when there are none.
                    mTvMsgNotRead.setText("" + mMallShoppingCartBean.size());
                }
                break;
            case 7:
                //商品配置接口
                ProductAppConfigBean data = (ProductAppConfigBean) obj;
                mProductConfigUrl = data.productUrl;
                // Before this answer the prefix is empty, so the link only becomes usable once
                // config has arrived.
                setProductUrl();
                break;
            case 8:
                //重新查询商品上下架状态
                mPresenter.productStatus(mGoodsId);
                break;
            case 9:
                //商品上下架状态获取
                try {
                    // Only text equal to "true", ignoring case, gives true; a null obj throws in
                    // toString and the catch keeps the previous status and title.
                    mStatus = Boolean.parseBoolean(obj.toString());  //获取状态
                    // The title names the action on offer: a listed product shows "下架", an
                    // unlisted one "上架".
                    setRightText(mStatus ? "下架" : "上架");   //设置标题右侧内容
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 设置商品url
     */
    private void setProductUrl() {
        String mPk = SPUtil.getString(this, "pk_subscriber", "");
        // Plain concatenation without encoding: prefix "P?id=", id "42" and pk "7" give
        // "P?id=42&pk=7", so the config URL must end where the id belongs.
        this.mProductUrl = this.mProductConfigUrl + this.mGoodsId + "&pk=" + mPk;
    }

    /**
     * 去掉当前商品后的推荐列表
     */
    private void getMoreGoodsList() {
        if (mMoreGoods != null) {
            mMoreGoods.clear();
        }
        // Rebuilt from the full list each time: ids [a, b, c] with current b give [a, c], and the
        // full list stays untouched.
        for (int i = 0; i < mOldMoreGoods.size(); i++) {
            if (!mGoodsId.equals(mOldMoreGoods.get(i).id)) {
                mMoreGoods.add(mOldMoreGoods.get(i));
            }
        }
        mMallGoodsListAdapter.setNewData(mMoreGoods);
    }

    private void initDetail() {
        if (mProductDetail == null) return;

        mTvTopTitle.setText(mProductDetail.title);   //设置标题title

        mTvProductName.setText(mProductDetail.title);

        mTvTopSubtitle.setText(mProductDetail.subTitle);  //副标题title

        mTvProductIntroduce.setText(mProductDetail.subTitle);

        // Min 10 with max 20 shows "¥10~¥20"; equal values, or a max that is not larger, show only
        // "¥10".
        if (mProductDetail.maxPrice > mProductDetail.minPrice) {
            //显示价格区间
            mTvNewPrice.setText("¥" + mProductDetail.minPrice + "~¥" + mProductDetail.maxPrice);
        } else {
            //显示单独价格
            mTvNewPrice.setText("¥" + mProductDetail.minPrice);
        }

        if (!TextUtils.isEmpty(mProductDetail.detail)) {
            mTvDetail.setVisibility(View.VISIBLE);
            mViewDetailLine.setVisibility(View.VISIBLE);
            // Renders the detail as HTML, and MImageGetter bound to this TextView loads its
            // embedded images.
            mTvDetail.setText(Html.fromHtml(mProductDetail.detail, new MImageGetter(mTvDetail, this), null));
        } else {
            mTvDetail.setVisibility(View.GONE);
            mViewDetailLine.setVisibility(View.GONE);
        }

        mTvSaleNumber.setText("已售" + mProductDetail.totalSales + "件");  //销量

        mTvShareNumber.setText(".已分享" + mProductDetail.shareCount + "次"); //分享

        //商品图片
        showBottomBroadcastList(mProductDetail.images);

        // Zero comments hides the section; otherwise only the single comment from the detail is
        // listed, next to the total count.
        if (mProductDetail.commentCount == 0) {
            mLlEvaluate.setVisibility(View.GONE);
        } else {
            // Cleared first so reloading another product replaces its comment instead of
            // appending.
            mProductCommendBeans.clear();
            mProductCommendBeans.add(mProductDetail.comment);
            mMallDetailEvaluateAdapter.setNewData(mProductCommendBeans);

            //用户评价
            mLlEvaluate.setVisibility(View.VISIBLE);
            mTvEvaluateCount.setText("" + mProductDetail.commentCount);
        }
    }

    private void checkPermission() {
        // Only forwards to savePicture; no permission check happens here.
        savePicture();
    }

    private void savePicture() {
        // Saving needs the preview dialog to exist and be open; otherwise nothing happens and no
        // toast is shown.
        if (pictureListDialog == null) {
            return;
        }
        if (pictureListDialog.isShowing()) {
            pictureListDialog.savePic(new PictureListDialog.SavePictureStatusListener() {
                @Override
                public void savePictureSuccess() {
                    Toast.makeText(MallDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void saveFail() {
                    Toast.makeText(MallDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Banner clicks within 500 ms of the last accepted click are ignored.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private long mLastClickTime = 0;

    /**
     * Sets up the product image banner: rounded Glide loading, a debounced click that opens the
     * preview, three preloaded pages and autoplay.
     */
    public void showBottomBroadcastList(List<String> datas) {
        mBannerProductDetail.setVisibility(View.VISIBLE);
        mBannerProductDetail.setImages(datas)
                .setImageLoader(new AdsImageLoader(12, 12) {
                    @Override
                    public void displayImage(Context context, Object path, AdsImageLoader.ImageHolder holder) {
                        String url = (String) path;
                        RequestOptions requestOptions = new RequestOptions();
                        // FitCenter plus a round transform of radius 0, so images are scaled to
                        // fit with square corners.
                        RequestOptions transform = requestOptions.transform(new FitCenter(), new ImageLoader.GlideRoundTransform(context, 0));
                        // Loads with the application context and caches on disk; a failed load
                        // shows the file icon.
                        Glide.with(LocalApplication.getInstance()).load(url)
                                .error(R.drawable.file_icon)
                                .dontAnimate()
                                .apply(transform).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
                    }
                })
                .setOnBannerListener(position -> {
                    long nowTime = System.currentTimeMillis();
                    // E.g. last accepted click at 1000 ms: a click at 1300 (300 ms later) is
                    // dropped, one at 1600 (600 ms later) opens the preview.
                    if (nowTime - mLastClickTime <= MIN_CLICK_DELAY_TIME) {
                        return;
                    }
                    // Drops banner positions past the end of the image list.
                    if (position >= datas.size()) {
                        return;
                    }
                    // Only accepted clicks reset the timer, so dropped clicks don't extend the
                    // wait.
                    mLastClickTime = nowTime;
                    previewPic(position);
                })
                .setOffscreenPageLimit(3)     //预加载数量
                .isAutoPlay(true) //是否开启自动轮播
        ;
        // Called after configuration so the banner starts with the images and loader set above.
        mBannerProductDetail.start();
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        try {
            CommonDialog mDialog = new CommonDialog(this);
            mDialog.setShowEdit(false);
            mDialog.setTitle(mStatus ? "商品下架以后，患者将无法购买，\n确定下架吗？" : "商品上架以后，患者就可以购买啦，\n确定上架么？");
            mDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    List<String> ids = new ArrayList<>();
                    ids.add(mGoodsId);
                    // Sends the opposite of the current status for a one-id list; the tag 8 and
                    // tag 9 answers then refresh mStatus and the title.
                    mPresenter.changeUserProductStatus(ids, !mStatus);
                }

                @Override
                public void onNegtiveClick() {

                }
            });
            mDialog.show();
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tv_order, R.id.tv_home, R.id.tv_car, R.id.tv_add_shopping_cart, R.id.tv_buy, R.id.tv_all_recommend, R.id.tv_share, R.id.tv_top_share_now})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:       //分享
                // On API 23 and above the permissions are requested, and share runs right after
                // without waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                }
                share();
                break;
            case R.id.tv_order:      //订单
                startActivity(new Intent(this, MallOrderManageActivity.class));
                break;
            case R.id.tv_home:       //home
                startActivity(new Intent(this, MallMainActivity.class));
                // Going home also closes this screen.
                finish();
                break;
            case R.id.tv_car:        //购物车
                Intent mCartItent = new Intent(this, MallShoppingCartActivity.class);
                startActivity(mCartItent);
                break;
            case R.id.tv_all_recommend:   //全部评价
                Intent intent = new Intent(this, MallCommendListActivity.class);
                intent.putExtra("id", mGoodsId);
                startActivity(intent);
                break;
            case R.id.tv_buy:   //购买
                Intent buyIntent = new Intent(this, MallAddOrBuyActivity.class);
                buyIntent.putExtra("detail", mProductDetail);
                buyIntent.putExtra("from", "buy");
                startActivity(buyIntent);
                break;
            case R.id.tv_add_shopping_cart: //加入购物车
                Intent mIntentAdd = new Intent(this, MallAddOrBuyActivity.class);
                mIntentAdd.putExtra("detail", mProductDetail);
                mIntentAdd.putExtra("from", "add");
                // Request code 1001 is what onActivityResult checks before refreshing the cart.
                startActivityForResult(mIntentAdd, 1001);
                break;
        }
    }

    //更新购物车状态
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onMessageEvent(MessageEvent event) {
        // Only messages whose text is "cart" trigger a cart reload.
        if ("cart".equals(event.message)) {
            mPresenter.productCartQuery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // A cancelled or failed add leaves the badge as it is.
                if (resultCode != RESULT_OK) return;
                mPresenter.productCartQuery();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus holds no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void shareProduct(View view) {
        // 按屏幕尺寸布局并测量
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The picture view is laid out at full screen size so it can be drawn off-screen.
        ImageUtils.layoutView(view, displayMetrics.widthPixels, displayMetrics.heightPixels);
        ScrollView tv = view.findViewById(R.id.textView);
        // 通过 Handler 在布局完成后保存并分享
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveAndShare(MallDetailActivity.this, tv, mProductDetail.id);
                } catch (IOException e) {
                    // Only an IOException from saving or sharing shows the failure toast.
                    Toast.makeText(MallDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        handler.post(runnable);
    }

    private void saveProduct(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Same full-screen layout as shareProduct, then the save is posted for the same reason.
        ImageUtils.layoutView(view, displayMetrics.widthPixels, displayMetrics.heightPixels);
        ScrollView tv = view.findViewById(R.id.textView);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ImageUtils.saveViewAsImage(tv, mProductDetail.id);
                // The success toast follows the save call directly.
                ToastUtils.showToastCenterLong(MallDetailActivity.this, "保存成功");
            }
        };
        Handler handler = new Handler();
        handler.post(runnable);
    }
}
