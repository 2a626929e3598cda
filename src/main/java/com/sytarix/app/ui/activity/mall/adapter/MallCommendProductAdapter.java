/*
 * Renders one review form per ordered product: star rating, product image, comment text and a
 * three-column grid of picked images. Edits are written straight back into each
 * ProductOrderItemBean (commendStars and commendContent), so the caller collects reviews by
 * reading its data list. Taps in the nested grid are forwarded with the product row position and
 * the image index.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;

public class MallCommendProductAdapter extends BaseQuickAdapter<ProductOrderItemBean, BaseViewHolder> {

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.mImageClickListener = imageClickListener;
    }

    private ImageClickListener mImageClickListener;

    public MallCommendProductAdapter() {
        super(R.layout.item_product_add_commend);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductOrderItemBean item) {

        RatingBar bar = helper.getView(R.id.rb_Stars);//星星分
        // Clears the listener left from an earlier bind first, so setRating on a recycled view
        // does not write into that earlier item's bean.
        bar.setOnRatingBarChangeListener(null);
        // A stored 0 is shown as 5 stars, but the bean keeps 0 until the user moves the bar.
        bar.setRating(item.commendStars==0? 5 : item.commendStars);//获取的用户评分

        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                item.commendStars = v;
            }
        });

        if (!TextUtils.isEmpty(item.mainImage)) {
            Glide.with(LocalApplication.getInstance()).load(item.mainImage).into((ImageView) helper.getView(R.id.sdv_goods_img));
        }

        EditText editText = helper.getView(R.id.et_comment_content);
        // The tag holds the watcher from the previous bind, which belongs to a different item.
        // Removing it before setText stops the new text from being written into that old item.
        if (editText.getTag() instanceof TextWatcher) editText.removeTextChangedListener((TextWatcher) editText.getTag());
        editText.setText(item.commendContent);
        if (!TextUtils.isEmpty(item.commendContent)){
            editText.setSelection(item.commendContent.length()); // 将光标移动到最后面
        }

        if (editText.getTag() instanceof TextWatcher) {  //数据复用，避免数据错乱显现，清空tag
            TextWatcher textWatcher = (TextWatcher) editText.getTag();
            editText.removeTextChangedListener(textWatcher);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.commendContent = s.toString();
            }
        };
        editText.addTextChangedListener(textWatcher);//给EditText控件绑定文本改变监听
        // Stores the new watcher so the next bind of this view can find and remove it.
        editText.setTag(textWatcher);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = helper.getView(R.id.rv_imgs);
        // A new three-column grid adapter is built on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(LocalApplication.getInstance(), 3));
        MallCommendImagesListAdapter openListAdapter = new MallCommendImagesListAdapter();

        openListAdapter.setImageClickListener(new MallCommendImagesListAdapter.ImageClickListener() {
            @Override
            public void clickImage(String path, int position) {
                if(mImageClickListener != null)
                {
                    // Uses the outer row's layout position at click time, together with the image
                    // index inside the grid.
                    mImageClickListener.clickImage(path,helper.getLayoutPosition(),position);
                }

            }
        });
        // Makes sure exactly one empty add-picture slot sits in the list, for example ["a.jpg"]
        // becomes ["a.jpg", ""]. The contains check stops a second slot on rebind. The bean's own
        // list is changed, so the caller sees the empty entry too.
        if(!item.mTepUrlList.contains("")){
            item.mTepUrlList.add("");
        }
        openListAdapter.setNewData(item.mTepUrlList);
        recyclerView.setAdapter(openListAdapter);
    }

    public interface ImageClickListener{
        void clickImage(String path,int rowPosition,int position);
    }

}
