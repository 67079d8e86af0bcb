// Part of the stand-in for CityPickerView (com.lljjcoder), which Maven Central doesn't serve: the
// picker's small built-in list of provinces, their cities and districts (the library ships a full
// one as a JSON asset; a handful of entries is enough here). Entries marked with * are Hong Kong,
// Macao and Taiwan, listed only when CityConfig.Builder.setShowGAT(true).
package com.lljjcoder.style.citypickerview;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

final class CityTable {
    /** province=city:district,district;city:district,... */
    private static final String[] ROWS = {
            "北京市=北京市:东城区,西城区,朝阳区,海淀区,丰台区",
            "天津市=天津市:和平区,河西区,南开区,滨海新区",
            "上海市=上海市:黄浦区,徐汇区,静安区,浦东新区",
            "重庆市=重庆市:渝中区,江北区,南岸区,沙坪坝区",
            "河北省=石家庄市:长安区,桥西区,新华区;唐山市:路南区,路北区",
            "山西省=太原市:小店区,迎泽区,杏花岭区",
            "辽宁省=沈阳市:和平区,沈河区,皇姑区;大连市:中山区,西岗区,沙河口区",
            "江苏省=南京市:玄武区,秦淮区,鼓楼区;苏州市:姑苏区,吴中区,相城区;无锡市:梁溪区,滨湖区",
            "浙江省=杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区;温州市:鹿城区,龙湾区",
            "安徽省=合肥市:瑶海区,庐阳区,蜀山区",
            "福建省=福州市:鼓楼区,台江区,仓山区;厦门市:思明区,湖里区,集美区",
            "山东省=济南市:历下区,市中区,槐荫区;青岛市:市南区,市北区,黄岛区",
            "河南省=郑州市:中原区,二七区,金水区",
            "湖北省=武汉市:江岸区,江汉区,武昌区,洪山区",
            "湖南省=长沙市:芙蓉区,天心区,岳麓区",
            "广东省=广州市:越秀区,海珠区,天河区,白云区;深圳市:罗湖区,福田区,南山区,宝安区;珠海市:香洲区,斗门区",
            "四川省=成都市:锦江区,青羊区,武侯区,成华区;绵阳市:涪城区,游仙区",
            "陕西省=西安市:新城区,碑林区,雁塔区",
            "*香港特别行政区=香港:中西区,湾仔区,油尖旺区",
            "*澳门特别行政区=澳门:澳门半岛,氹仔,路环",
            "*台湾省=台北市:中正区,大安区,信义区",
    };

    private CityTable() {
    }

    static List<ProvinceBean> provinces(boolean showGAT) {
        List<ProvinceBean> provinces = new ArrayList<>();
        for (int p = 0; p < ROWS.length; p++) {
            String row = ROWS[p];
            if (row.startsWith("*")) {
                if (!showGAT) {
                    continue;
                }
                row = row.substring(1);
            }
            String[] provinceAndCities = row.split("=", 2);
            ProvinceBean province = new ProvinceBean(String.valueOf(p + 1), provinceAndCities[0]);
            String[] cities = provinceAndCities[1].split(";");
            for (int c = 0; c < cities.length; c++) {
                String[] cityAndDistricts = cities[c].split(":", 2);
                CityBean city = new CityBean(province.getId() + "-" + (c + 1), cityAndDistricts[0]);
                String[] districts = cityAndDistricts[1].split(",");
                for (int d = 0; d < districts.length; d++) {
                    city.getCityList().add(new DistrictBean(city.getId() + "-" + (d + 1), districts[d]));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }
}
