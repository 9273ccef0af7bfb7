/*
 * Shows a user's activity trends in a pull-to-refresh list that can be pulled at both ends. The
 * user id comes from the "id" extra. The adapter is built over the trends list this activity owns.
 * Item clicks and page loading go to helper objects constructed with this activity. Only after the
 * adapter and the page loader are attached is the list put into its loading state.
 */
package com.elleza.android.module.personal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.personal.service.PersonalService;
import com.elleza.android.module.personal.service.impl.CityService;
import com.elleza.android.module.personal.service.model.Trends;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoDynamicActivity extends BaseActivity {

    private DynamicTrendsAdapter trendsAdapter;
    private WjPullToRefreshListView refreshList;
    private ListView listView;
    LayoutInflater inflater;

    PersonalService personalService = new CityService();

    int userId;
    int headHeight;
    int footHeight;

    LinearLayout headView;

    /**
     * The same list object is handed to trendsAdapter, so changes to it are what the adapter
     * shows.
     */
    private List<Trends> trends = new ArrayList<Trends>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personal_info_dynamic_activity_mcampus);

        inflater = LayoutInflater.from(this);
        // The id is 0 when the extra is absent.
        userId = getIntent().getIntExtra("id", 0);

        // Pixel heights are derived once from 60 and 80 density-independent units for this screen.
        headHeight = dpToPx(60);
        footHeight = dpToPx(80);
        Titlebar titlebar = (Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn();
        titlebar.setTitleName("我的动态");

        headView =
            (LinearLayout) inflater.inflate(
                                            R.layout.personal_info_main_dynamic_list_item_head_mcampus,
                                            null);

        trendsAdapter = new DynamicTrendsAdapter(this, this, trends);

        refreshList =
            (WjPullToRefreshListView) findViewById(R.id.personal_info_main_dynamic_list);

        listView = refreshList.getRefreshableView();
        listView.setFastScrollEnabled(true);

        // Mode.BOTH enables pulling at both the top and the bottom of the list.
        refreshList.setMode(Mode.BOTH);
        refreshList.setOnItemClickListener(new DynamicItemClickListener(this));

        refreshList.setAdapter(trendsAdapter);
        refreshList.setPageLoader(new DynamicDataProvider(this));

        // Called last, so the adapter and the page loader are already in place when the list
        // enters its loading state.
        refreshList.setLoading(true);

    }

}
