/*
 * Shows a full-width bottom dialog with three linked wheels for province, city and area, filled
 * from a JSON list given to setAddress. Choosing a province rebuilds the city wheel and, through
 * it, the area wheel, while choosing a city rebuilds only the area wheel. The confirm button reads
 * the current wheel indexes back into the same list and passes codes and names to OnGetAddress,
 * with empty strings for any level the data does not reach. The wheels are looked up in onCreate,
 * so setAddress needs the dialog to have been created first.
 */
package com.sytarix.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.sytarix.app.R;
import com.sytarix.app.bean.AddressSelect;
import com.sytarix.httpcore.network.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述:地址使用
 */

public class BottomAddress extends AlertDialog implements View.OnClickListener{
	private Context mContext;
	/**
	 * Starts empty, so the wheel listeners and the confirm button find nothing before setAddress
	 * replaces it. The wheel indexes are used directly as positions in this list and its nested
	 * children, so it must stay in step with the adapters.
	 */
	private List<AddressSelect> mData;
	private OnGetAddress mOnGetAddress;

	public void setOnGetAddress(OnGetAddress onGetAddress) {
		mOnGetAddress = onGetAddress;
	}

	/**
	 * Receives code and name pairs for province, city and area; a level with no selection arrives
	 * as empty strings.
	 */
	public interface OnGetAddress {
		void getAddress(String pk_province, String prov, String pk_city, String city, String pk_area, String area);
	}

	public BottomAddress(Context context) {
		super(context, R.style.BottomDialogStyle);
		this.mContext = context;
		mData = new ArrayList<>();
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottom_address);
		initView();
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽度为屏幕的宽度
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(layoutParams);
		dialogWindow.setWindowAnimations(R.style.share_dialog_anim_style);//添加显示与隐藏的动画
	}

	private WheelView mWvProvince;
	private WheelView mWvCity;
	private WheelView mWvArea;

	private void initView() {
		mWvProvince = findViewById(R.id.wv_province);
		mWvCity = findViewById(R.id.wv_city);
		mWvArea = findViewById(R.id.wv_area);
		mWvProvince.setBackgroundResource(R.color.white);
		mWvCity.setBackgroundResource(R.color.white);
		mWvArea.setBackgroundResource(R.color.white);
		// A province change refills both lower wheels, while a city change touches only the area
		// wheel.
		mWvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				updateCities();
			}
		});
		mWvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				updateAreas();
			}
		});
		mWvProvince.setCyclic(false);
		mWvCity.setCyclic(false);
		mWvArea.setCyclic(false);

		findViewById(R.id.tv_add_ok).setOnClickListener(this);
	}

	public void setAddress(String s) {
		// Replacing the list does not refresh the wheels by itself; setProvince below refills the
		// province wheel and cascades to cities and areas.
		mData = JsonUtil.fromJson(s, AddressSelect.class);
		String[] provinces = new String[mData.size()];
		for (int i = 0; i < mData.size(); i++) {
			provinces[i] = mData.get(i).getProvince();
		}
		setProvince(provinces);
	}

	private void setProvince(String[] provinces) {
		mWvProvince.setAdapter(new ArrayWheelAdapter(Arrays.asList(provinces)));
		// Index 0 is chosen before updateCities, because that method reads the province wheel's
		// current item to pick the city list.
		mWvProvince.setCurrentItem(0);
		updateCities();
	}

	@Override
	public void onClick(View view) {
		// Without a listener the tap only closes the dialog.
		if (mOnGetAddress == null) {
			dismiss();
			return;
		}

		if (mWvProvince.getCurrentItem() >= mData.size()) {
			dismiss();
			return;
		}
		// The six values start empty and are filled level by level. Every early return below
		// reports what has been gathered so far: for example, a province with no cities yields its
		// code and name, with the four city and area values empty.
		String pk_province = "";
		String pk_city = "";
		String pk_area = "";
		String prov = "";
		String city = "";
		String area = "";
		AddressSelect province;
		try {
			province = mData.get(mWvProvince.getCurrentItem());
			pk_province = province.getPk_province();
		} catch (Exception e) {
			mOnGetAddress.getAddress(pk_province, prov, pk_city, city, pk_area, area);
			dismiss();
			return;
		}
		try {
			prov = province.getProvince();
			if (province.getChildren() == null || province.getChildren().size() == 0) {
				mOnGetAddress.getAddress(pk_province, prov, pk_city, city, pk_area, area);
				dismiss();
				return;
			}
			if (mWvCity.getCurrentItem() >= province.getChildren().size()) {
				mOnGetAddress.getAddress(pk_province, prov, pk_city, city, pk_area, area);
				dismiss();
				return;
			}

			AddressSelect.ChildrenBeanX cityBeanX = province.getChildren().get(mWvCity.getCurrentItem());
			pk_city = cityBeanX.getPk_city();
			city = cityBeanX.getCity();

			if (cityBeanX.getChildren() == null || cityBeanX.getChildren().size() == 0) {
				mOnGetAddress.getAddress(pk_province, prov, pk_city, city, pk_area, area);
				dismiss();
				return;
			}
			if (mWvArea.getCurrentItem() >= cityBeanX.getChildren().size()) {
				mOnGetAddress.getAddress(pk_province, prov, pk_city, city, pk_area, area);
				dismiss();
				return;
			}

			AddressSelect.ChildrenBeanX.ChildrenBean childrenBean = cityBeanX.getChildren().get(mWvArea.getCurrentItem());
			pk_area = childrenBean.getPk_area();
			area = childrenBean.getArea();

		} catch (Exception e) {
			// An exception while reading city or area data still reports the province and any city
			// already read, with the area cleared.
			area = "";
			mOnGetAddress.getAddress(pk_province, prov, pk_city, city, pk_area, area);
			dismiss();
			return;
		}
		try {
			mOnGetAddress.getAddress(pk_province, prov, pk_city, city, pk_area, area);
			dismiss();
		} catch (Exception e) {
			mOnGetAddress.getAddress(pk_province, prov, pk_city, city, pk_area, area);
			dismiss();
		}
	}


	private void updateCities() {
		// Also reached from the province wheel listener. With no data loaded there is nothing to
		// show.
		if (mData.size() == 0) {
			return;
		}

		if (mWvProvince.getCurrentItem() > mData.size()) {
			return;
		}
		List<AddressSelect.ChildrenBeanX> children = mData.get(mWvProvince.getCurrentItem()).getChildren();
		if (children == null || children.size() == 0) {
			// A province without cities gets one blank entry on both lower wheels, so neither
			// keeps names from the previously chosen province.
			String[] str = new String[1];
			str[0] = "";
			mWvCity.setAdapter(new ArrayWheelAdapter(Arrays.asList(str)));
			mWvArea.setAdapter(new ArrayWheelAdapter(Arrays.asList(str)));
		} else {
			String[] cities = new String[children.size()];
			for (int i = 0; i < children.size(); i++) {
				cities[i] = children.get(i).getCity();
			}
			mWvCity.setAdapter(new ArrayWheelAdapter(Arrays.asList(cities)));
			// The first city is selected before updateAreas, so the area wheel shows that city's
			// areas.
			mWvCity.setCurrentItem(0);
			updateAreas();
		}
	}

	private void updateAreas() {
		if (mData.size() == 0) {
			return;
		}

		if (mWvProvince.getCurrentItem() > mData.size()) {
			return;
		}
		List<AddressSelect.ChildrenBeanX> children = mData.get(mWvProvince.getCurrentItem()).getChildren();
		if (children == null || children.size() == 0) {
			return;
		}
		// The city index can be past the end of this province's list, so a single blank area is
		// shown instead of reading past it.
		if (mWvCity.getCurrentItem() >= children.size()) {
			String[] str = new String[1];
			str[0] = "";
			mWvArea.setAdapter(new ArrayWheelAdapter(Arrays.asList(str)));
			return;
		}

		List<AddressSelect.ChildrenBeanX.ChildrenBean> children1 = mData.get(mWvProvince.getCurrentItem()).getChildren().get(mWvCity.getCurrentItem()).getChildren();
		if (children1 == null || children1.size() == 0) {
			// A city without areas gets one blank entry, so the confirm button's area index of 0
			// is past the empty list and the area is reported empty.
			mWvArea.setAdapter(new ArrayWheelAdapter(Arrays.asList(new String[]{""})));
			return;
		}
		String[] areas = new String[children1.size()];
		for (int i = 0; i < children1.size(); i++) {
			areas[i] = children1.get(i).getArea();
		}
		mWvArea.setAdapter(new ArrayWheelAdapter(Arrays.asList(areas)));
		mWvArea.setCurrentItem(0);
	}

}
