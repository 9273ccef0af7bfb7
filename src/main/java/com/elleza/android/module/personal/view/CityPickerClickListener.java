/*
 * Shows the province selection dialog and builds it on the first click. Setup inflates the
 * selector layout, fills its list with province names from CityDatabase and sends item taps to the
 * fragment's itemClickListener. Later clicks show the same dialog, kept in the fragment's
 * birthdayDialog field.
 */
package com.elleza.android.module.personal.view;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.elleza.android.R;

final class CityPickerClickListener implements View.OnClickListener {
    final PersonalInfoMainBaseFragment fragment;

    CityPickerClickListener(PersonalInfoMainBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // The null check makes the setup run once. The fragment's provinceListView and
        // provinceListener fields are filled here, on the first click.
        if (fragment.birthdayDialog == null) {
            fragment.birthdayDialog = new Dialog(fragment.getActivity(), R.style.NoTitleDialog);
            fragment.birthdayDialog.setContentView(R.layout.dialog_province_selector);
            // 省份列表。
            fragment.provinceListView = (ListView) fragment.birthdayDialog.findViewById(R.id.list_province);
            fragment.provinceListener = new ProvinceCityAdapter(fragment.getActivity(),
                    CityDatabase.getProvinceNames(fragment.getActivity()));
            fragment.provinceListView.setAdapter(fragment.provinceListener);
            fragment.provinceListView.setOnItemClickListener(fragment.itemClickListener);
        }
        fragment.birthdayDialog.show();
    }
}
