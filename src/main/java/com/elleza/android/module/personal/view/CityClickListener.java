/*
 * Opens a city-picker dialog for the province the fragment currently holds. It fills the dialog's
 * list with that province's city names from the local database and routes taps to the fragment's
 * shared item listener. Every object it creates is stored back on the fragment.
 */
package com.elleza.android.module.personal.view;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.elleza.android.R;

final class CityClickListener implements View.OnClickListener
{

    final PersonalInfoMainBaseFragment layout;

    @Override
    public final void onClick(View view)
    {
        layout.cityDialog = new Dialog(layout.getActivity(), R.style.NoTitleDialog);
        layout.cityDialog.setContentView(R.layout.dialog_city_selector);
        layout.cityListView = (ListView) layout.cityDialog.findViewById(R.id.list_city);
        // Reads provinceId at click time, so the list follows whichever province was last bound or
        // picked.
        layout.cityNames = CityDatabase.getCityNames(layout.getActivity(), layout.provinceId);
        layout.cityAdapter = new ProvinceCityAdapter2(layout.getActivity(), layout.cityNames);
        layout.cityListView.setAdapter(layout.cityAdapter);
        layout.cityListView.setOnItemClickListener(layout.itemClickListener);
        layout.cityDialog.show();
    }

    CityClickListener(PersonalInfoMainBaseFragment personalinfomainbase)
    {
        super();
        layout = personalinfomainbase;
    }
}
