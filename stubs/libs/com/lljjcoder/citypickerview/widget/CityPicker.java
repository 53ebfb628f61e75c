// Stand-in for CityPicker: a dialog of three NumberPickers (province, city, district) over a small built-in region list.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

/**
 * Builds three linked NumberPickers from REGIONS: bars split provinces, a colon and semicolons
 * split cities, and equals signs and commas split districts; changing a province or city refills
 * the pickers below it.
 */
public class CityPicker {
    private static final String REGIONS = "北京市:北京市=东城区,西城区,朝阳区,海淀区|上海市:上海市=黄浦区,徐汇区,浦东新区"
            + "|广东省:广州市=越秀区,天河区,海珠区;深圳市=福田区,罗湖区,南山区|浙江省:杭州市=上城区,西湖区,滨江区;宁波市=海曙区,江北区";
    private final Builder builder;
    private final NumberPicker province, city, district;
    private OnCityItemClickListener listener;

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String title, province, city, district;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Styling, cyclic, visible-count, padding and onlyShowProvinceAndCity settings are all
         * ignored here.
         */
        public Builder textSize(int size) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private CityPicker(Builder b) {
        builder = b;
        province = new NumberPicker(b.context);
        city = new NumberPicker(b.context);
        district = new NumberPicker(b.context);
        String[] provinces = REGIONS.split("\\|");
        String[] names = new String[provinces.length];
        for (int i = 0; i < provinces.length; i++) names[i] = provinces[i].split(":")[0];
        fill(province, names, b.province);
        province.setOnValueChangedListener((p, o, n) -> fillCities(null, null));
        city.setOnValueChangedListener((p, o, n) -> fillDistricts(null));
        fillCities(b.city, b.district);
    }

    private String[] cities() {
        // For example, province value 2 selects the 广东省 entry, whose cities 广州市 and 深圳市 come from
        // the split on ';'.
        return REGIONS.split("\\|")[province.getValue()].split(":")[1].split(";");
    }

    private void fillCities(String selectedCity, String selectedDistrict) {
        String[] cities = cities();
        String[] names = new String[cities.length];
        for (int i = 0; i < cities.length; i++) names[i] = cities[i].split("=")[0];
        fill(city, names, selectedCity);
        fillDistricts(selectedDistrict);
    }

    private void fillDistricts(String selected) {
        fill(district, cities()[city.getValue()].split("=")[1].split(","), selected);
    }

    private static void fill(NumberPicker picker, String[] values, String selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // A null or unknown selection falls back to the first entry, because indexOf gives -1.
        picker.setValue(Math.max(0, Arrays.asList(values).indexOf(selected)));
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(builder.context);
        row.addView(province);
        row.addView(city);
        row.addView(district);
        new AlertDialog.Builder(builder.context).setTitle(builder.title).setView(row)
                .setPositiveButton("确定", (d, w) -> {
                    if (listener != null) listener.onSelected(province.getDisplayedValues()[province.getValue()],
                            city.getDisplayedValues()[city.getValue()], district.getDisplayedValues()[district.getValue()]);
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }
}
