// Stand-in for CityPickerView (com.lljjcoder.style.citypickerview.CityPickerView), which Maven
// Central doesn't serve. A bottom dialog with a cancel/confirm title bar and province, city and
// district wheels (as many as CityConfig's WheelType asks for) over a small built-in table
// (CityTable). Confirm reports the selection through OnCityItemClickListener.onSelected; the cancel
// button, back and a touch outside report onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.Collections;
import java.util.List;

/**
 * Each showCityPicker call, which needs init to have supplied a context first, builds a new bottom
 * Dialog from the current CityConfig and the CityTable rows; while one is still showing, the call
 * does nothing. The province wheel starts on the configured default province name, or on index 0
 * when that name is empty or matches no entry's string form. updateCities and then updateDistricts
 * set the lower wheels the same way. Any later scroll of the province or city wheel refills the
 * wheels below it and resets them to their first item. Confirm reads the wheels through
 * selectedProvince, selectedCity and selectedDistrict, dismisses the dialog, then calls
 * onSelected. Cancel goes through Dialog.cancel, so the cancel listener's onCancel fires.
 */
public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private Dialog dialog;

    private List<ProvinceBean> provinces;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    public CityPickerView() {
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            throw new IllegalStateException("CityPickerView.init(Context) must be called first");
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = buildDialog();
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog buildDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        provinces = CityTable.provinces(config.isShowGAT());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(color(config.getTitleBackgroundColorStr(), 0xFFE9E9E9));
        TextView cancel = text(config.getCancelText(), config.getCancelTextColorStr(), config.getCancelTextSize(), pad);
        TextView title = text(config.getTitle(), config.getTitleTextColorStr(), config.getTitleTextSize(), pad);
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColorStr(), config.getConfirmTextSize(), pad);
        int barHeight = (int) (48 * density);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, barHeight, 1f));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        CityConfig.WheelType type = config.getWheelType();
        provinceWheel = wheel(config.isProvinceCyclic());
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        cityWheel = null;
        districtWheel = null;
        if (type != CityConfig.WheelType.PRO) {
            cityWheel = wheel(config.isCityCyclic());
            wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (type == CityConfig.WheelType.PRO_CITY_DIS) {
            districtWheel = wheel(config.isDistrictCyclic());
            wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        provinceWheel.setAdapter(new ArrayWheelAdapter<>(provinces));
        provinceWheel.setCurrentItem(Math.max(0, indexOfName(provinces, config.getDefaultProvinceName())));
        updateCities(config.getDefaultCityName(), config.getDefaultDistrict());
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateCities(null, null);
            }
        });
        if (cityWheel != null) {
            cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    updateDistricts(null);
                }
            });
        }

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(panel);
        d.setCanceledOnTouchOutside(true);
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = selectedProvince();
                CityBean city = selectedCity(province);
                DistrictBean district = selectedDistrict(city);
                d.dismiss();
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (config.isShowBackground()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        return d;
    }

    private WheelView wheel(boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(cyclic);
        wheel.setTextSize(18);
        wheel.setItemsVisibleCount(config.getVisibleItems());
        wheel.setDividerColor(color(config.getLineColor(), 0xFFC7C7C7));
        return wheel;
    }

    private TextView text(String text, String color, int sizeSp, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color(color, 0xFF585858));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private static int color(String value, int fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static int indexOfName(List<?> beans, String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        for (int i = 0; i < beans.size(); i++) {
            if (name.equals(String.valueOf(beans.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    private void updateCities(String cityName, String districtName) {
        if (cityWheel == null) {
            return;
        }
        List<CityBean> cities = selectedProvince().getCityList();
        cityWheel.setAdapter(new ArrayWheelAdapter<>(cities));
        cityWheel.setCurrentItem(Math.max(0, indexOfName(cities, cityName)));
        updateDistricts(districtName);
    }

    private void updateDistricts(String districtName) {
        if (districtWheel == null) {
            return;
        }
        List<DistrictBean> districts = selectedCity(selectedProvince()).getCityList();
        districtWheel.setAdapter(new ArrayWheelAdapter<>(districts));
        districtWheel.setCurrentItem(Math.max(0, indexOfName(districts, districtName)));
    }

    private ProvinceBean selectedProvince() {
        return provinces.get(provinceWheel.getCurrentItem());
    }

    /** The city on the city wheel, or the province's first city when only provinces are shown. */
    private CityBean selectedCity(ProvinceBean province) {
        List<CityBean> cities = province.getCityList();
        int index = cityWheel == null ? 0 : cityWheel.getCurrentItem();
        return cities.isEmpty() ? new CityBean() : cities.get(Math.min(index, cities.size() - 1));
    }

    /** The district on the district wheel, or the city's first district when that wheel is hidden. */
    private DistrictBean selectedDistrict(CityBean city) {
        List<DistrictBean> districts = city.getCityList() == null ? Collections.<DistrictBean>emptyList() : city.getCityList();
        int index = districtWheel == null ? 0 : districtWheel.getCurrentItem();
        return districts.isEmpty() ? new DistrictBean() : districts.get(Math.min(index, districts.size() - 1));
    }
}
