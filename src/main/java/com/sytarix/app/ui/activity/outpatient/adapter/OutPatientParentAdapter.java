/*
 * Lists outpatient rooms. Each row shows the room name, its joined address, fee and type, and a
 * horizontal list of day schedules drawn by OutPatientChildAdapter. Tapping a row opens
 * AddOutPatientActivity with the room id, and a long press passes the room to OnLongClickListener
 * if one is set. Tapping a session cell first makes sure that day has a rule for the session,
 * creating one tied to the room id if it is missing. It then hands the day and a session index (0
 * morning, 1 afternoon, 2 evening) to OnChildItemClickListener. No rows appear until setData is
 * called.
 */
package com.sytarix.app.ui.activity.outpatient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.ui.activity.outpatient.bean.OutpatientInfo;
import com.sytarix.app.ui.activity.outpatient.bean.VideoAppointmentBean;
import com.sytarix.app.ui.activity.outpatient.ui.AddOutPatientActivity;

import java.util.List;

public class OutPatientParentAdapter extends RecyclerView.Adapter<OutPatientParentAdapter.ParentViewHolder> {

    /**
     * Used for the nested layout managers and to start AddOutPatientActivity.
     */
    private Context mContext;
    /**
     * Held by reference as passed to setData; null gives an empty list.
     */
    private List<OutpatientInfo> mData;
    /**
     * Receives session taps from every nested schedule list; set through
     * setOnChildItemClickListener.
     */
    private OnChildItemClickListener mOnChildItemClickListener;
    private OnLongClickListener mOnLongClickListener;

    /**
     * 设置长按事件
     *
     * @param onLongClickListener
     */
    public void setLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    /**
     * 设置子item点击事件
     *
     * @param onChildItemClickListener
     */
    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        mOnChildItemClickListener = onChildItemClickListener;
    }

    public OutPatientParentAdapter(Context context) {
        mContext = context;
    }

    /**
     * notifyDataSetChanged rebinds every row, which also rebuilds every nested schedule list.
     */
    public void setData(List<OutpatientInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_out_patient_parent, viewGroup, false);
        return new ParentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder parentViewHolder, int i) {
        OutpatientInfo bean = mData.get(i);
        parentViewHolder.tvTitle.setText(bean.getName());
        // Address parts are joined in the order province, city, area, detail, with no separators
        // and with empty parts skipped. For example, "A", "", "C", "D" gives "ACD".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getProvince())) {
            sb.append(bean.getProvince());
        }
        if (!TextUtils.isEmpty(bean.getCity())) {
            sb.append(bean.getCity());
        }
        if (!TextUtils.isEmpty(bean.getArea())) {
            sb.append(bean.getArea());
        }
        if (!TextUtils.isEmpty(bean.getDetail())) {
            sb.append(bean.getDetail());
        }
        // Setting "" explicitly clears an address left over from a recycled row.
        if (!TextUtils.isEmpty(sb.toString()))
            parentViewHolder.tvAddress.setText(sb.toString());
        else
            parentViewHolder.tvAddress.setText("");

        // A fee of 0 shows 免费; any other value, such as 30, shows "30元".
        parentViewHolder.tvMoney.setText(bean.getBookingFee() == 0 ? "免费" : bean.getBookingFee() + "元");
        // An outpatient value of 1 means 普通门诊; any other value shows 加号门诊.
        parentViewHolder.tvType.setText(bean.getOutpatient() == 1 ? "普通门诊" : "加号门诊");
        // The listeners capture this bind's bean, and each rebind replaces them, so a recycled row
        // never acts on an earlier room.
        parentViewHolder.llWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddOutPatientActivity.class);
                intent.putExtra("out_patient_id", bean.getId());
                mContext.startActivity(intent);
            }
        });
        parentViewHolder.llWrap.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.clickLongItem(bean);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // A fresh layout manager and child adapter are built on every bind rather than reused from
        // the holder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        parentViewHolder.recyclerView.setLayoutManager(layoutManager);
        OutPatientChildAdapter adapter = new OutPatientChildAdapter();
        // The nested adapter shows bean.getRules(), so a child click position indexes that same
        // list.
        adapter.setNewData(bean.getRules());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VideoAppointmentBean item = (VideoAppointmentBean) bean.getRules().get(position);
                if (item == null) return;
                //上午
                if (R.id.tv_morning == view.getId()) {
                    if (item.getMorning() == null) {
                        // The new rule is stored on the day item itself with this room's id as its
                        // consulting room, so it stays in the room's rule list after the callback.
                        item.setMorning(new AddOutPatientRule());
                        item.getMorning().setConsultingRoom(bean.getId());
                    }
                    // Index 0 tells the listener the morning session was tapped; afternoon uses 1
                    // and evening uses 2.
                    mOnChildItemClickListener.clickChildItem(item, 0);
                }
                //下午
                else if (R.id.tv_afternoon == view.getId()) {
                    if (item.getAfternoon() == null) {
                        item.setAfternoon(new AddOutPatientRule());
                        item.getAfternoon().setConsultingRoom(bean.getId());
                    }
                    mOnChildItemClickListener.clickChildItem(item, 1);
                }
                //晚上
                else if (R.id.tv_evening == view.getId()) {
                    if (item.getEvening() == null) {
                        item.setEvening(new AddOutPatientRule());
                        item.getEvening().setConsultingRoom(bean.getId());
                    }
                    mOnChildItemClickListener.clickChildItem(item, 2);
                }
            }
        });
        parentViewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a non-null list.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row views looked up once from item_out_patient_parent, so binds don't repeat the
     * lookups.
     */
    static class ParentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llWrap;
        TextView tvTitle;
        TextView tvType;
        TextView tvAddress;
        TextView tvMoney;
        RecyclerView recyclerView;

        public ParentViewHolder(View itemView) {
            super(itemView);
            llWrap = itemView.findViewById(R.id.ll_wrap);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvType = itemView.findViewById(R.id.tv_type);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvMoney = itemView.findViewById(R.id.tv_money);
            recyclerView = itemView.findViewById(R.id.rv_outpatient_appointment);
        }
    }

    //子item回调

    public interface OnChildItemClickListener {
        /**
         * type is 0 for morning, 1 for afternoon and 2 for evening; item's rule for that session
         * is non-null when called from this adapter.
         */
        void clickChildItem(VideoAppointmentBean item, int type);

    }

    //父item回调
    public interface OnLongClickListener {
        /**
         * Called with the room that was long-pressed.
         */
        void clickLongItem(OutpatientInfo item);
    }
}
