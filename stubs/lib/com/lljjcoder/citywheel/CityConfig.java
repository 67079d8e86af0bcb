// Stand-in for CityPickerView (com.lljjcoder.citywheel.CityConfig), which Maven Central doesn't
// serve: the look and the starting selection of a CityPickerView, made with CityConfig.Builder.
package com.lljjcoder.citywheel;

public class CityConfig {

    /** Which wheels the picker shows: province only, province and city, or all three. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final Builder b;

    private CityConfig(Builder builder) {
        this.b = builder;
    }

    public String getTitle() { return b.title; }
    public String getTitleBackgroundColorStr() { return b.titleBackgroundColor; }
    public String getTitleTextColorStr() { return b.titleTextColor; }
    public int getTitleTextSize() { return b.titleTextSize; }
    public String getConfirmText() { return b.confirmText; }
    public String getConfirmTextColorStr() { return b.confirmTextColor; }
    public int getConfirmTextSize() { return b.confirmTextSize; }
    public String getCancelText() { return b.cancelText; }
    public String getCancelTextColorStr() { return b.cancelTextColor; }
    public int getCancelTextSize() { return b.cancelTextSize; }
    public WheelType getWheelType() { return b.wheelType; }
    public boolean isShowBackground() { return b.showBackground; }
    public int getVisibleItems() { return b.visibleItems; }
    public String getDefaultProvinceName() { return b.province; }
    public String getDefaultCityName() { return b.city; }
    public String getDefaultDistrict() { return b.district; }
    public boolean isProvinceCyclic() { return b.provinceCyclic; }
    public boolean isCityCyclic() { return b.cityCyclic; }
    public boolean isDistrictCyclic() { return b.districtCyclic; }
    public boolean isShowGAT() { return b.showGAT; }
    public boolean isDrawShadows() { return b.drawShadows; }
    public String getLineColor() { return b.lineColor; }
    public int getLineHeigh() { return b.lineHeigh; }

    public static class Builder {
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#585858";
        private int titleTextSize = 18;
        private String confirmText = "确定";
        private String confirmTextColor = "#0000FF";
        private int confirmTextSize = 16;
        private String cancelText = "取消";
        private String cancelTextColor = "#000000";
        private int cancelTextSize = 16;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean showBackground = true;
        private int visibleItems = 5;
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean showGAT = false;
        private boolean drawShadows = true;
        private String lineColor = "#C7C7C7";
        private int lineHeigh = 3;

        public Builder() {
        }

        public Builder title(String title) { this.title = title; return this; }
        public Builder titleBackgroundColor(String color) { this.titleBackgroundColor = color; return this; }
        public Builder titleTextColor(String color) { this.titleTextColor = color; return this; }
        public Builder titleTextSize(int size) { this.titleTextSize = size; return this; }
        public Builder confirmText(String text) { this.confirmText = text; return this; }
        public Builder confirTextColor(String color) { this.confirmTextColor = color; return this; }
        public Builder confirmTextSize(int size) { this.confirmTextSize = size; return this; }
        public Builder cancelText(String text) { this.cancelText = text; return this; }
        public Builder cancelTextColor(String color) { this.cancelTextColor = color; return this; }
        public Builder cancelTextSize(int size) { this.cancelTextSize = size; return this; }
        public Builder setCityWheelType(WheelType type) { this.wheelType = type; return this; }
        public Builder showBackground(boolean show) { this.showBackground = show; return this; }
        public Builder visibleItemsCount(int count) { this.visibleItems = count; return this; }
        public Builder province(String province) { this.province = province; return this; }
        public Builder city(String city) { this.city = city; return this; }
        public Builder district(String district) { this.district = district; return this; }
        public Builder provinceCyclic(boolean cyclic) { this.provinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { this.cityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { this.districtCyclic = cyclic; return this; }
        /** Whether Hong Kong, Macao and Taiwan are listed. */
        public Builder setShowGAT(boolean showGAT) { this.showGAT = showGAT; return this; }
        public Builder drawShadows(boolean drawShadows) { this.drawShadows = drawShadows; return this; }
        public Builder setLineColor(String color) { this.lineColor = color; return this; }
        public Builder setLineHeigh(int height) { this.lineHeigh = height; return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
