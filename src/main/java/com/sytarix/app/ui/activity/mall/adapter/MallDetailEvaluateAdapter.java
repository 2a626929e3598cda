/*
 * Lists product reviews with star rating, reviewer name and avatar, text, time and an optional
 * three-column grid of review images. Tapping an image opens PictureListDialog at that index over
 * the review's image list. The dialog's save action calls savePicture, which asks that same dialog
 * to save and toasts the result.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.ui.activity.mall.bean.ProductCommendBean;
import com.sytarix.app.utils.PictureListDialog;

import java.util.List;

public class MallDetailEvaluateAdapter extends BaseQuickAdapter<ProductCommendBean, BaseViewHolder> {
    /**
     * Hides the base adapter's mContext and holds the Activity passed to the constructor, which
     * previewPic checks before showing a dialog.
     */
    private Context mContext;

    public MallDetailEvaluateAdapter(Activity context) {
        super(R.layout.item_evaluate_list);
        mContext = context;
    }

    /**
     * Only the most recently opened dialog is kept, and savePicture acts on that one.
     */
    private PictureListDialog pictureListDialog;

    private void previewPic(int position, List<String> list) {
        // The dialog is shown only while the Activity is neither destroyed nor finishing, because
        // showing a window for a dead Activity fails.
        if (mContext instanceof Activity && !((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing()) {
            pictureListDialog = new PictureListDialog(mContext, list, position, () -> savePicture());
            pictureListDialog.show();
        }
    }

    /**
     * 保存图片
     */
    private void savePicture() {
        // The save is requested only while the dialog is still showing.
        if (pictureListDialog != null && pictureListDialog.isShowing()) {
            pictureListDialog.savePic(new PictureListDialog.SavePictureStatusListener() {
                @Override
                public void savePictureSuccess() {
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void saveFail() {
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommendBean item) {
        ((RatingBar) helper.getView(R.id.bar_xing)).setRating(item.starCount);
        ((TextView) helper.getView(R.id.txt_xing)).setText(item.userName);
        ((TextView) helper.getView(R.id.tv_commend_content)).setText(item.content);
        ((TextView) helper.getView(R.id.tv_commend_time)).setText(item.createTime);
        Glide.with(LocalApplication.getInstance()).load(item.userImage).into((ImageView) helper.getView(R.id.iv_image));
        // A null or empty image list hides the grid. The else branch is needed because a recycled
        // row may have had the grid visible.
        if (item.commentImages != null && item.commentImages.size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.rv_imgs);
            recyclerView.setLayoutManager(new GridLayoutManager(LocalApplication.getInstance(), 3));
            MallCommendImagesListAdapter adapter = new MallCommendImagesListAdapter();
            adapter.setImageClickListener(new MallCommendImagesListAdapter.ImageClickListener() {
                @Override
                public void clickImage(String path, int position) {
                    previewPic(position, item.commentImages);
                }
            });
            // The same list goes to the preview, so the tapped index matches the image opened in
            // the dialog.
            adapter.setNewData(item.commentImages);
            ((RecyclerView) helper.getView(R.id.rv_imgs)).setAdapter(adapter);
            ((RecyclerView) helper.getView(R.id.rv_imgs)).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) helper.getView(R.id.rv_imgs)).setVisibility(View.GONE);
        }
    }

}
