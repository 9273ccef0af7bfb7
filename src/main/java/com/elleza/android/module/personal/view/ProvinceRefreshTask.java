/*
 * Refills the fragment's cityNames list in place with the cities of the current province, then
 * notifies cityAdapter so that views showing the list redraw.
 */
package com.elleza.android.module.personal.view;

/**
 * 刷新城市列表。显示当前省份的所有城市。
 */
final class ProvinceRefreshTask implements Runnable {
    final ProvinceItemClickListener that;

    ProvinceRefreshTask(ProvinceItemClickListener that) {
        this.that = that;
    }

    @Override
    public void run() {
        // While cityNames is still null, the refresh is skipped. Clearing and refilling keeps the
        // same list object that any adapter holds.
        if (that.fragment.cityNames != null) {
            that.fragment.cityNames.clear();
            that.fragment.cityNames.addAll(CityDatabase.getCityNames(that.fragment.getActivity(),
                    that.fragment.provinceId));
            that.fragment.cityAdapter.notifyDataSetChanged();
        }
    }
}
