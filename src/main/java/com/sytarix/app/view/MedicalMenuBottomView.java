/*
 * Shows a bottom dialog with three linked wheels for choosing a province, city and area from a
 * MedicalMenu tree, then reports the chosen ids and names through OnGetMenu. setMenu fills the
 * first wheel and cascades through updateCities and updateAreas, each of which resets the next
 * wheel to its first item, and later picks on a wheel rerun the same cascade from that level. The
 * wheels are only bound in onCreate, so setMenu has to run after the dialog has been created, for
 * example after show. The confirm button walks the tree by the three wheel positions and sends
 * blank strings for levels that are missing or out of range.
 */
package com.sytarix.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicalMenuBottomView extends AlertDialog implements View.OnClickListener {
    private Context mContext;
    private WheelView mWvProvince;
    private WheelView mWvCity;
    private WheelView mWvArea;

    /**
     * Province list given to setMenu; the confirm button and both update methods index into it by
     * wheel position.
     */
    private List<MedicalMenu> mData;

    public MedicalMenuBottomView(Context context) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
        mData = new ArrayList<>();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView looks up the wheels.
        setContentView(R.layout.bottom_menu);

        initView();

        Window win = this.getWindow();
        // Docks the dialog at the bottom at full width and content height.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.share_dialog_anim_style);
    }

    private void initView() {
        mWvProvince = findViewById(R.id.wv_province);
        mWvCity = findViewById(R.id.wv_city);
        mWvArea = findViewById(R.id.wv_area);

        mWvProvince.setBackgroundResource(R.color.white);
        mWvCity.setBackgroundResource(R.color.white);
        mWvArea.setBackgroundResource(R.color.white);

        // Each selection rebuilds the wheels below it: a province change redoes the cities and,
        // through them, the areas.
        mWvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                updateCities();
            }
        });
        mWvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                updateAreas();
            }
        });
        mWvProvince.setCyclic(false);
        mWvCity.setCyclic(false);
        mWvArea.setCyclic(false);

        findViewById(R.id.tv_add_ok).setOnClickListener(this);
    }

    /**
     * Keeps the given list itself and fills the province wheel with each entry's name in order. A
     * null list, or a call before onCreate, throws inside the try and is only logged.
     */
    public void setMenu(List<MedicalMenu> lists) {
        try {
            this.mData = lists;

            List<String> options1Items = new ArrayList<>();
            String[] options1Data = new String[mData.size()];
            for (int i = 0; i < mData.size(); i++) {
                options1Items.add(mData.get(i).name);
                options1Data[i] = options1Items.get(i);
            }

            setProvince(options1Data);
        } catch (Exception e) {
            Log.e("=====eeeeee11111===", e.getMessage());
        }
    }

    private void setProvince(String[] province) {
        try {
            mWvProvince.setAdapter(new ArrayWheelAdapter(Arrays.asList(province)));
            // Starting at the first province makes the city and area wheels show that province's
            // children.
            mWvProvince.setCurrentItem(0);
            updateCities();
        } catch (Exception e) {
            Log.e("=====eeeeee22222===", e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 添加
            case R.id.tv_add_ok:
                // Without a listener the dialog just closes.
                if (mOnGetMenu == null) {
                    dismiss();
                    return;
                }

                String provinceId = "";
                String provinceNanme = "";

                String cityId = "";
                String cityNanme = "";

                String areaId = "";
                String areaNanme = "";

                // A province position past the list, as with an empty list, closes without
                // reporting.
                if (mWvProvince.getCurrentItem() >= mData.size()) {
                    dismiss();
                    return;
                }

                try {
                    MedicalMenu menu = mData.get(mWvProvince.getCurrentItem());
                    provinceId = menu.id;
                    provinceNanme = menu.name;
                    // A province without cities reports only the province.
                    if (menu.children != null && menu.children.size() != 0) {
                        // A city position at or past this province's city count, for example 2
                        // when it has 2 cities, reports the province alone.
                        if (mWvCity.getCurrentItem() >= menu.children.size()) {
                            mOnGetMenu.getMenu(provinceId, provinceNanme, "", "", "", "");
                            dismiss();
                            return;
                        }
                        MedicalMenu.ChildrenBeanX gs = menu.children.get(mWvCity.getCurrentItem());

                        cityId = gs.id;
                        cityNanme = gs.name;
                        // A null area list reports province and city with a blank area.
                        if (gs.children != null) {
                            // An empty area list reports province and city, because areaId and
                            // areaNanme are still blank here.
                            if (gs.children.size() != 0) {
                                // An area position past the list also reports only province and
                                // city.
                                if (mWvArea.getCurrentItem() >= gs.children.size()) {
                                    mOnGetMenu.getMenu(provinceId, provinceNanme, cityId, cityNanme, "", "");
                                    dismiss();
                                    return;
                                }
                                MedicalMenu.ChildrenBeanX.ChildrenBean ms = gs.children.get(mWvArea.getCurrentItem());
                                areaId = ms.id;
                                try {
                                    areaNanme = ms.name;
                                    // Full path: all three ids and names are sent.
                                    mOnGetMenu.getMenu(provinceId, provinceNanme, cityId, cityNanme, areaId, areaNanme);
                                    dismiss();
                                    return;
                                } catch (Exception exception) {
                                    mOnGetMenu.getMenu(provinceId, provinceNanme, cityId, cityNanme, areaId, areaNanme);
                                    dismiss();
                                    return;
                                }
                            } else {
                                mOnGetMenu.getMenu(provinceId, provinceNanme, cityId, cityNanme, areaId, areaNanme);
                                dismiss();
                                return;
                            }
                        } else {
                            mOnGetMenu.getMenu(provinceId, provinceNanme, cityId, cityNanme, "", "");
                            dismiss();
                            return;
                        }
                    } else {
                        mOnGetMenu.getMenu(provinceId, provinceNanme, "", "", "", "");
                        dismiss();
                        return;
                    }
                } catch (Exception e) {
                    mOnGetMenu.getMenu(provinceId, provinceNanme, cityId, cityNanme, "", "");
                    dismiss();
                }
                break;
        }
    }

    private void updateCities() {
        try {
            // Nothing is shown for an empty province list.
            if (mData.size() == 0) return;
            if (mWvProvince.getCurrentItem() > mData.size()) return;
            List<MedicalMenu.ChildrenBeanX> children = mData.get(mWvProvince.getCurrentItem()).children;
            /**给市级赋值*/
            if (children == null || children.size() == 0) {
                // A province without cities puts one blank entry into both lower wheels, clearing
                // the previous province's cities and areas.
                String[] noDate = {""};
                mWvCity.setAdapter(new ArrayWheelAdapter(Arrays.asList(noDate)));
                mWvArea.setAdapter(new ArrayWheelAdapter(Arrays.asList(noDate)));
                return;
            }
            String[] data = new String[children.size()];

            for (int c = 0; c < children.size(); c++) {
                data[c] = children.get(c).name;
            }

            mWvCity.setAdapter(new ArrayWheelAdapter(Arrays.asList(data)));
            // Resets to the first city before rebuilding the areas, so the area wheel follows that
            // city.
            mWvCity.setCurrentItem(0);
            updateAreas();
        } catch (Exception e) {
            Log.e("=====eeeeee33333===", e.getMessage());
        }
    }

    private void updateAreas() {
        try {
            if (mData.size() == 0) return;
            if (mWvProvince.getCurrentItem() > mData.size()) return;
            List<MedicalMenu.ChildrenBeanX> children = mData.get(mWvProvince.getCurrentItem()).children;

            // With no cities, updateCities has already blanked the area wheel, so nothing is done
            // here.
            if (children == null || children.size() == 0) return;
            // A city position past the list leaves only a blank area entry.
            if (mWvCity.getCurrentItem() >= children.size()) {
                String[] noData = {""};
                mWvArea.setAdapter(new ArrayWheelAdapter(Arrays.asList(noData)));
                return;
            }
            List<MedicalMenu.ChildrenBeanX.ChildrenBean> children1 = mData.get(mWvProvince.getCurrentItem()).children.get(mWvCity.getCurrentItem()).children;

            // An empty area list blanks the area wheel. Confirming sends blank
            // area fields for this city.
            if (children1 == null || children1.size() == 0) {
                String[] noData = {""};
                mWvArea.setAdapter(new ArrayWheelAdapter(Arrays.asList(noData)));
                return;
            }
            String[] data01 = new String[children1.size()];
            for (int c = 0; c < children1.size(); c++) {
                data01[c] = children1.get(c).name;
            }
            mWvArea.setAdapter(new ArrayWheelAdapter(Arrays.asList(data01)));
            // Areas start at the first entry each time the city changes.
            mWvArea.setCurrentItem(0);
        } catch (Exception e) {
            Log.e("=====eeeeee44444===", e.getMessage());
        }
    }


    /**
     * Receives the picked ids and names, with empty strings for levels not chosen. The area values
     * go into the region parameters.
     */
    public interface OnGetMenu {
        void getMenu(String provinceId, String provinceName,
                     String cityId, String cityName, String regionId, String regionName);
    }

    private OnGetMenu mOnGetMenu;

    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    public void setOnGetMenu(OnGetMenu onGetMenu) {
        mOnGetMenu = onGetMenu;
    }
}
