/*
 * Shared UI helpers for the visit-rule dialogs. showSelectTimeDialog opens a two-column hour and
 * minute picker whose hour range depends on the time slot, and writes the chosen "HH:mm" into a
 * given TextView. The two setTvClick overloads turn two or three TextViews into a single-choice
 * group: the chosen view is selected with white text and the others are unselected with black
 * text. Callers read the result back from the views' text or isSelected state rather than from a
 * return value.
 */
package com.sytarix.app.ui.activity.outpatient.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sytarix.app.R;
import com.sytarix.app.utils.Utils;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class OutPatientHelper {

    /**
     * i picks the hour range: 0 gives 07 to 12, 1 gives 12 to 18, 2 gives 18 to 22, and any other
     * value keeps the 07 to 12 default. isDialog and viewGroup go to the picker builder, which
     * lets the picker be shown inside a dialog's own window.
     */
    public static void showSelectTimeDialog(Context context, ViewGroup viewGroup, boolean isDialog, TextView textView, int i) {

      String hour = "07,08,09,10,11,12";
        if (i==0){
            hour="07,08,09,10,11,12";
        }else if (i==1){
            hour="12,13,14,15,16,17,18";
        }else if (i==2){
            hour="18,19,20,21,22";
        }

        // Hours and minutes stay as zero-padded strings so the result is built by joining them,
        // e.g. "09" and "30" give "09:30".
        final List<String> options1Items = Arrays.asList(hour.split(","));
        final List<String> options2Items = Arrays.asList("00,30".split(","));
        // Held in a local holder, not a static field, so the custom layout's buttons can reach the
        // picker built in this call without keeping it (and its activity) alive afterwards.
        final OptionsPickerView[] pvOptions = new OptionsPickerView[1];
        pvOptions[0] = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {


                // The last hour combined with minute 30 is refused, so a slot can end only on its
                // last hour exactly. For example, with i == 0, picking index 5 ("12") and index 1
                // ("30") only shows a toast and leaves the TextView unchanged, while "12:00" is
                // accepted.
                if (options1== options1Items.size()-1&&options2==options2Items.size()-1){

                    ToastUtils.showToast(context,"超过了时间段");

                }else {
                    //返回的分别是三个级别的选中位置

                    String s = options1Items.get(options1) + ":" + options2Items.get(options2);
                    // The time is only written to the TextView; nothing is returned, and the
                    // caller reads it back from the view later.
                    textView.setText(s);

                }


            }
        })
                .setCancelText("")
                .setSubmitText("确定")
                .setTitleSize(18)
                .setContentTextSize(16)
                .setTitleText("请选择")
                .setOutSideCancelable(true)
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .isCenterLabel(false)
                .isDialog(isDialog)
                .setDecorView(viewGroup)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    // The custom layout supplies its own buttons, so submit and cancel behavior
                    // comes from the listeners set here.
                    @Override
                    public void customLayout(View v) {

                        TextView finishTv = v.findViewById(R.id.tv_finish);
                        TextView addTv = v.findViewById(R.id.tv_add);
                        TextView cancelTv = v.findViewById(R.id.tv_cancel);

                        finishTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // returnData pushes the current wheel positions into the
                                // OnOptionsSelectListener above before the picker closes; cancel
                                // calls dismiss alone, so it leaves the TextView as it was.
                                pvOptions[0].returnData();
                                pvOptions[0].dismiss();

                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                pvOptions[0].dismiss();
                            }
                        });
                    }
                })
                .build();
        // Data is set after build because the picker object exists only then; the third column is
        // null, so only two columns of data are supplied.
        pvOptions[0].setNPicker(options1Items, options2Items, null);
        // setSelectOptions(0) starts the first column at index 0, so submitting without scrolling
        // gives the first hour with "00", e.g. "07:00" for i == 0.
        pvOptions[0].show();
    }


    /**
     * i sets the initial choice: 1 selects tv_ZT and 2 selects tv_ZT_1; any other value leaves
     * both views' selection and colors as they are. Clicks then switch between the two without
     * calling back to the caller, who reads the state later with isSelected().
     */
    public static void setTvClick(TextView tv_ZT, TextView tv_ZT_1, int i) {


        if (i==1){//左边选中

            tv_ZT.setSelected(true);
            tv_ZT_1.setSelected(false);
            tv_ZT.setTextColor(Utils.getColor(R.color.white));
            tv_ZT_1.setTextColor(Utils.getColor(R.color.black));

        }else if (i==2){//右边

            tv_ZT.setSelected(false);
            tv_ZT_1.setSelected(true);
            tv_ZT_1.setTextColor(Utils.getColor(R.color.white));
            tv_ZT.setTextColor(Utils.getColor(R.color.black));
        }

        // The listeners are set again on every call and replace earlier ones, so calling this
        // again with a new i only resets the initial state.
        tv_ZT.setOnClickListener(v->{

            tv_ZT.setSelected(true);
            tv_ZT_1.setSelected(false);
            tv_ZT.setTextColor(Utils.getColor(R.color.white));
            tv_ZT_1.setTextColor(Utils.getColor(R.color.black));

        });


        tv_ZT_1.setOnClickListener(v->{

            tv_ZT.setSelected(false);
            tv_ZT_1.setSelected(true);
            tv_ZT_1.setTextColor(Utils.getColor(R.color.white));
            tv_ZT.setTextColor(Utils.getColor(R.color.black));

        });

    }





    /**
     * Three-way version of the above: i of 1, 2 or 3 selects tv_ZT, tv_XT or tv_TH, and any other
     * value keeps the current state. After any click, exactly one of the three views is selected.
     */
    public static void setTvClick(TextView tv_ZT, TextView tv_XT, TextView tv_TH, int i) {


        if (i==1){//左边选中

            tv_ZT.setSelected(true);
            tv_XT.setSelected(false);
            tv_TH.setSelected(false);
            tv_ZT.setTextColor(Utils.getColor(R.color.white));
            tv_XT.setTextColor(Utils.getColor(R.color.black));
            tv_TH.setTextColor(Utils.getColor(R.color.black));

        }else if (i==2){//中间

            tv_ZT.setSelected(false);
            tv_XT.setSelected(true);
            tv_TH.setSelected(false);

            tv_ZT.setTextColor(Utils.getColor(R.color.black));
            tv_XT.setTextColor(Utils.getColor(R.color.white));
            tv_TH.setTextColor(Utils.getColor(R.color.black));

        }else if (i==3){//右边

            tv_ZT.setSelected(false);
            tv_XT.setSelected(false);
            tv_TH.setSelected(true);

            tv_ZT.setTextColor(Utils.getColor(R.color.black));
            tv_XT.setTextColor(Utils.getColor(R.color.black));
            tv_TH.setTextColor(Utils.getColor(R.color.white));

        }

        tv_ZT.setOnClickListener(v->{

            tv_ZT.setSelected(true);
            tv_XT.setSelected(false);
            tv_TH.setSelected(false);
            tv_ZT.setTextColor(Utils.getColor(R.color.white));
            tv_XT.setTextColor(Utils.getColor(R.color.black));
            tv_TH.setTextColor(Utils.getColor(R.color.black));

        });


        tv_XT.setOnClickListener(v->{

            tv_ZT.setSelected(false);
            tv_XT.setSelected(true);
            tv_TH.setSelected(false);

            tv_ZT.setTextColor(Utils.getColor(R.color.black));
            tv_XT.setTextColor(Utils.getColor(R.color.white));
            tv_TH.setTextColor(Utils.getColor(R.color.black));

        });

        tv_TH.setOnClickListener(v->{


            tv_ZT.setSelected(false);
            tv_XT.setSelected(false);
            tv_TH.setSelected(true);

            tv_ZT.setTextColor(Utils.getColor(R.color.black));
            tv_XT.setTextColor(Utils.getColor(R.color.black));
            tv_TH.setTextColor(Utils.getColor(R.color.white));


        });

    }

}
