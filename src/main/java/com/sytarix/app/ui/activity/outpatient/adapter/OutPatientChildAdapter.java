/*
 * Draws one day of a clinic schedule per VideoAppointmentBean: a date and weekday label plus cells
 * for morning, afternoon and evening. Each cell is in one of three states: stopped, open with a
 * positive patient count, or blank. Taps on the three cells are reported as child clicks, so the
 * owner of this adapter decides what each session tap does.
 */
package com.sytarix.app.ui.activity.outpatient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.ui.activity.outpatient.bean.VideoAppointmentBean;
import com.sytarix.app.utils.Utils;

public class OutPatientChildAdapter extends BaseQuickAdapter<VideoAppointmentBean, BaseViewHolder> {
    public OutPatientChildAdapter() {
        super(R.layout.item_out_patient_child);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoAppointmentBean item) {
        boolean morningIsStop = false;
        int morning = 0;
        // A null item returns before any view is set, so the recycled row keeps whatever it showed
        // last.
        if (item == null) {
            return;
        }
        // A missing session rule counts as zero patients and not stopped, which draws a blank
        // cell.
        AddOutPatientRule morningRule = item.getMorning();
        if (morningRule != null) {
            morning = item.getMorning().getNumber();
            morningIsStop = item.getMorning().isRestVisit();
        }

        boolean afterIsStop = false;
        int after = 0;
        if (item.getAfternoon() != null) {
            after = item.getAfternoon().getNumber();
            afterIsStop = item.getAfternoon().isRestVisit();
        }

        boolean nightIsStop = false;
        int night = 0;
        if (item.getEvening() != null) {
            night = item.getEvening().getNumber();
            nightIsStop = item.getEvening().isRestVisit();
        }

        // A count of 5 gives "出诊\n5人"; zero or a negative count gives an empty string.
        String morningStr = morning > 0 ? "出诊\n" + morning + "人" : "";
        String afterStr = after > 0 ? "出诊\n" + after + "人" : "";
        String nightStr = night > 0 ? "出诊\n" + night + "人" : "";
        helper.setText(R.id.tv_name, item.getFormatDate() + "\n" + item.getWeekdayName());
        // The stop flag wins over the count, so a stopped session with 5 patients still reads
        // "停诊".
        helper.setText(R.id.tv_morning, morningIsStop ? "停诊" : morningStr);
        helper.setText(R.id.tv_afternoon, afterIsStop ? "停诊" : afterStr);
        helper.setText(R.id.tv_evening, nightIsStop ? "停诊" : nightStr);
        // Background precedence is stopped first, then a positive count, then the plain cell.
        helper.setBackgroundRes(R.id.tv_morning, morningIsStop ? R.drawable.out_patient_stop_cell_bg
                : morning > 0 ? R.drawable.out_patient_select_cell_bg : R.drawable.out_patient_cell_bg);
        helper.setBackgroundRes(R.id.tv_afternoon, afterIsStop ? R.drawable.out_patient_stop_cell_bg
                : after > 0 ? R.drawable.out_patient_select_cell_bg : R.drawable.out_patient_cell_bg);
        helper.setBackgroundRes(R.id.tv_evening, nightIsStop ? R.drawable.out_patient_stop_cell_bg
                : night > 0 ? R.drawable.out_patient_select_cell_bg : R.drawable.out_patient_cell_bg);
        // Text is white on the stopped and selected backgrounds and black on the plain one, so it
        // follows the same three states.
        helper.setTextColor(R.id.tv_morning, Utils.getColor(morningIsStop || morning > 0 ? R.color.white : R.color.black));
        helper.setTextColor(R.id.tv_afternoon, Utils.getColor(afterIsStop || after > 0 ? R.color.white : R.color.black));
        helper.setTextColor(R.id.tv_evening, Utils.getColor(nightIsStop || night > 0 ? R.color.white : R.color.black));
        // Registering these three ids lets the item child click listener learn which session cell
        // was tapped.
        helper.addOnClickListener(R.id.tv_morning, R.id.tv_afternoon, R.id.tv_evening);

    }
}
