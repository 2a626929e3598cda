/*
 * Click handler that holds the views, rule and time-slot value of AddOutPatientActivity's
 * add-appointment dialog, and on click hands them back to that activity together with the clicked
 * view. All its state is fixed at construction, so each dialog that is opened needs its own
 * instance to carry that dialog's views and slot.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;

public final class AddOutPatientClickListener implements android.view.View.OnClickListener {
  private final AddOutPatientActivity activity;
  private final TextView firstTv;
  private final TextView secondTv;
  private final EditText numberEt;
  private final AddOutPatientRule rule;
  private final TextView thirdTv;
  private final TextView fourthTv;
  private final TextView fifthTv;
  private final TextView sixthTv;
  private final int timeSoft;

  public AddOutPatientClickListener(AddOutPatientActivity activity, TextView firstTv, TextView secondTv, EditText numberEt, AddOutPatientRule rule, TextView thirdTv, TextView fourthTv, TextView fifthTv, TextView sixthTv, int timeSoft) {
    this.activity = activity;
    this.firstTv = firstTv;
    this.secondTv = secondTv;
    this.numberEt = numberEt;
    this.rule = rule;
    this.thirdTv = thirdTv;
    this.fourthTv = fourthTv;
    this.fifthTv = fifthTv;
    this.sixthTv = sixthTv;
    this.timeSoft = timeSoft;
  }

  @Override
  public final void onClick(View p0) {
    // The argument order must match the activity method's parameter list exactly; the last
    // argument is the view Android reports as clicked.
    activity._lambda$showAddVideoAppointmentDialog$5$AddOutPatientActivity(firstTv, secondTv, numberEt, rule, thirdTv, fourthTv, fifthTv, sixthTv, timeSoft, p0);
  }
}
