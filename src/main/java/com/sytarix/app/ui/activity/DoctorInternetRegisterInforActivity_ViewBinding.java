/*
 * Binds the views of DoctorInternetRegisterInforActivity's layout into its fields by id and routes
 * clicks on the revoke button to buttonClick. The constructor does every lookup at once, and
 * unbind undoes it by nulling the same fields and detaching the click listener. Each binding may
 * be unbound only once, because a second call throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class DoctorInternetRegisterInforActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind, and that null is how a repeated unbind is detected.
	 */
	private DoctorInternetRegisterInforActivity target;

	/**
	 * Kept apart from the activity's mBtRevoke so that unbind can still remove the listener after
	 * that field has been nulled.
	 */
	private View btRevokeView;

	@UiThread
	public DoctorInternetRegisterInforActivity_ViewBinding(DoctorInternetRegisterInforActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DoctorInternetRegisterInforActivity_ViewBinding(final DoctorInternetRegisterInforActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is absent under source or the view is not of the
		// given class, and the quoted text names the field in that error.
		target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
		target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
		target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
		target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
		target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
		target.mTvIsStudy = Utils.findRequiredViewAsType(source, R.id.tv_is_study, "field 'mTvIsStudy'", TextView.class);
		target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
		target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
		target.mTvQualification = Utils.findRequiredViewAsType(source, R.id.tv_qualification, "field 'mTvQualification'", TextView.class);
		target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
		// Fetched as a plain View first, so that one reference serves the cast into mBtRevoke, the
		// stored field and the listener registration.
		view = Utils.findRequiredView(source, R.id.bt_revoke, "field 'mBtRevoke' and method 'buttonClick'");
		target.mBtRevoke = Utils.castView(view, R.id.bt_revoke, "field 'mBtRevoke'", Button.class);
		btRevokeView = view;
		// The debouncing listener suppresses rapid repeat clicks before it forwards the clicked
		// view to buttonClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.buttonClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DoctorInternetRegisterInforActivity target = this.target;
		// The target is copied to a local and the field is nulled before the work, so a second
		// call fails here instead of touching fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvAddress = null;
		target.mTvNumber = null;
		target.mTvType = null;
		target.mTvLevel = null;
		target.mTvHospital = null;
		target.mTvIsStudy = null;
		target.mTvEmpty = null;
		target.mTvRange = null;
		target.mTvQualification = null;
		target.mTvCommit = null;
		target.mTvName = null;
		target.mTvPhone = null;
		target.mRvHistory = null;
		target.mBtRevoke = null;

		// Removing the listener frees the button from the anonymous class, which holds the
		// activity it captured.
		btRevokeView.setOnClickListener(null);
		btRevokeView = null;
	}
}
