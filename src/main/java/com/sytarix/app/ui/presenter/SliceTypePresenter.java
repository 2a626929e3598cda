/*
 * Supplies a fixed list of three dosage-form entries, each an icon resource and a label, to the
 * view without any network call; getData builds the list and delivers it under TYPE_LIST.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.R;
import com.sytarix.app.bean.SliceType;
import com.sytarix.app.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SliceTypePresenter extends BasePresenter {

    public static final int TYPE_LIST = 1;


    public SliceTypePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 获取剂型
     */
    public void getData() {
        List<SliceType> list = new ArrayList<>();
        list.add(new SliceType(R.mipmap.icon_prescribe_cream, "浓缩丸"));
        list.add(new SliceType(R.mipmap.icon_prescribe_particle, "大力丸"));
        list.add(new SliceType(R.mipmap.icon_prescribe_pill, "水丸"));
        // Delivery happens synchronously inside getData, so the view held by mViewRef must be
        // present when it is called.
        mViewRef.get().result(TYPE_LIST,list);
    }
}
