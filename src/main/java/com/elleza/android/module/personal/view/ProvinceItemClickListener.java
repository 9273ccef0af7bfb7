/*
 * Handles taps in both the province list and the city list and tells them apart by the list's view
 * id. A province tap stores the province id, makes that province's first city the current city,
 * updates the province and city texts, queues a city list refresh and closes the province dialog.
 * A city tap stores the chosen city code, updates both city texts and closes the city dialog.
 */
package com.elleza.android.module.personal.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;

/**
 * 省份城市点击事件
 */
final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalInfoMainBaseFragment fragment;

    ProvinceItemClickListener(PersonalInfoMainBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.list_province) {
            if (position >= 0) {
                // List positions start at 0 and province ids start at 1: position 0 becomes
                // provinceId 1, and position 4 becomes 5.
                fragment.provinceId = position + 1;
                // Index 0 picks the first city, so changing the province resets the city to that
                // province's first city.
                fragment.cityCode = CityDatabase.getCityCodeByIndex(fragment.getActivity(),
                        fragment.provinceId, 0);
                fragment.provinceText.setText(CityDatabase.getProvinceName(fragment.getActivity(),
                        fragment.provinceId));
                fragment.cityText.setText(CityDatabase.getCityNameByCode(fragment.getActivity(),
                        fragment.cityCode));
                fragment.cityNameText.setText(CityDatabase.getCityNameByCode(fragment.getActivity(),
                        fragment.cityCode));
                // 刷新城市列表。显示当前省份的所有城市。
                fragment.getActivity().runOnUiThread(new ProvinceRefreshTask(this));
            }
            // The province dialog closes even when the position check fails.
            fragment.birthdayDialog.dismiss();
        } else if (parent.getId() == R.id.list_city) {
            // The tapped position is used as the city index within the province in provinceId,
            // which was set by the last province tap.
            fragment.cityCode = CityDatabase.getCityCodeByIndex(fragment.getActivity(), fragment.provinceId,
                    position);
            fragment.cityText.setText(CityDatabase.getCityNameByCode(fragment.getActivity(),
                    fragment.cityCode));
            fragment.cityNameText.setText(CityDatabase.getCityNameByCode(fragment.getActivity(),
                    fragment.cityCode));
            fragment.cityDialog.dismiss();
        }
    }
}
