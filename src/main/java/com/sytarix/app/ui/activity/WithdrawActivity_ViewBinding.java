/*
 * Binds the withdraw screen's views to fields of a WithdrawActivity, sends taps on the withdraw
 * button to its withdraw method, and undoes all of this in unbind. The one-argument constructor
 * looks up views under the activity's window decor view, so it must run after the layout is set.
 * unbind works once; a second call finds target null and throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;
    /**
     * Keeps the button view so unbind can still detach its click listener after the target's
     * btWithdraw field has been cleared.
     */
    private View view2131296316;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity withdrawActivity) {
        this(withdrawActivity, withdrawActivity.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'etBankName'", TextView.class);
        target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branchName, "field 'tvBranchName'", TextView.class);
        target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bankNo, "field 'tvBankNo'", TextView.class);
        target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phoneNo, "field 'tvPhoneNo'", TextView.class);
        target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'etWithdrawAmount'", EditText.class);
        // The view is fetched untyped first so the same instance serves the field, after a checked
        // cast to Button, and the click listener.
        View view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'btWithdraw' and method 'withdraw'");
        target.btWithdraw = Utils.castView(view, R.id.bt_withdraw, "field 'btWithdraw'", Button.class);
        view2131296316 = view;
        // DebouncingOnClickListener ignores a tap that arrives before it re-enables itself, so a
        // quick double tap does not call withdraw twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.withdraw(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // Clearing this.target before the fields makes unbind one-shot. The target's fields are
        // nulled so the activity no longer holds views after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvIdcard = null;
        target.etBankName = null;
        target.tvBranchName = null;
        target.tvBankNo = null;
        target.tvPhoneNo = null;
        target.etWithdrawAmount = null;
        target.btWithdraw = null;

        // The listener is removed from the stored view because the target's button field has just
        // been cleared.
        view2131296316.setOnClickListener(null);
        view2131296316 = null;
    }
}
