// Stand-in for CityPickerView (com.lljjcoder.Interface.OnCityItemClickListener), which Maven Central
// doesn't serve: told the province, city and district the user confirms, or that the picker was
// cancelled. Both methods have empty bodies, so callers override what they need and call super.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
