/*
 * Binds EditBingLiActivity's patient fields and both record lists by id, and sends clicks on the
 * patient name to onTClicke. Construction does all lookups, and unbind nulls those fields and
 * detaches the listener. It may be unbound only once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class EditBingLiActivity_ViewBinding implements Unbinder {
	private EditBingLiActivity target;

	/**
	 * Kept so that unbind can remove the name click listener after the activity's field has been
	 * cleared.
	 */
	private View tvPatientNameView;

	@UiThread
	public EditBingLiActivity_ViewBinding(EditBingLiActivity target) {
		// Searches the whole window from its decor view, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EditBingLiActivity_ViewBinding(final EditBingLiActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing or the view has the wrong class, and
		// the quoted text names the field in that error.
		view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onTClicke'");
		target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
		tvPatientNameView = view;
		// The debouncing listener suppresses rapid repeat taps, so the patient picker opens once
		// for each burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTClicke(p0);
			}
		});
		target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
		target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
		target.mRecyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recyclerView_record, "field 'mRecyclerViewRecord'", RecyclerView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EditBingLiActivity target = this.target;
		// Nulling the target first makes any later call throw instead of clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvPatientName = null;
		target.tvPatientAge = null;
		target.tvPatientSex = null;
		target.mRecyclerViewRecord = null;
		target.mRecyclerView = null;

		// Detaching the listener frees the view from the anonymous class, which holds the
		// activity.
		tvPatientNameView.setOnClickListener(null);
		tvPatientNameView = null;
	}
}
