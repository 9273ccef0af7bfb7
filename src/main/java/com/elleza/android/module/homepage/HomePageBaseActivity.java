/*
 * Builds one TextView tab per entry of TAB_FRAGMENTS, labelled from the user's word package, and
 * shows one tab fragment at a time in homepage_content. selectTab is the only method that changes
 * currentTab: it adds a fragment by tag the first time its tab is chosen, hides the others, and
 * writes the index back into the intent. onResume reads tabIndex from the intent, so an intent
 * passed to onNewIntent takes effect on the next resume; once a tab is shown, the stored index
 * makes that resume do nothing.
 */
package com.elleza.android.module.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.SyncStateDataHolder;
import com.elleza.android.module.course.view.CourseMyGroupFragment;
import com.elleza.android.module.course.view.CourseSquareFragment2;
import com.elleza.android.module.discuss.view.DiscussHomeTabFragment;
import com.elleza.android.module.discuss.view.DiscussMainFragment;
import com.elleza.android.module.main.service.model.WordPackage;
import com.elleza.android.module.news.view.NewsMainFragment;
import com.elleza.android.module.personal.view.PersonalInfoFragment;
import com.elleza.android.module.settings.view.SettingsFragment;

/**
 * 首页：底部标签切换各个主页面。标签页第一次选中时才创建，之后切换只是显示/隐藏。
 * "tabIndex" 选择标签：创建时读取（没有时按默认首页）；onNewIntent 只保存 intent，由 onResume 切换
 * （Navigator.startPersonalInfo 手动调用这两个方法切到个人页）。-1 表示保持当前标签。
 */
public class HomePageBaseActivity extends BaseActivity {

    public static final String TAB_INDEX = "tabIndex";

    /**
     * The order here defines the tab indices; the labels array in onCreate must list the same
     * number of labels in the same order.
     */
    private static final Class<?>[] TAB_FRAGMENTS = { CourseSquareFragment2.class,
            CourseMyGroupFragment.class, DiscussHomeTabFragment.class,
            PersonalInfoFragment.class, DiscussMainFragment.class,
            NewsMainFragment.class, SettingsFragment.class };

    TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first valid selectTab call never matches it.
     */
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_main);

        WordPackage words = StuApp.getUserInfo().getWordPackage();
        String[] labels = { words.getMainTabbarHome(), words.getMainTabbarCourse(),
                words.getMainTabbarTopic(), words.getMainTabbarPersonal(),
                words.getMainTabbarCircle(), words.getMainTabbarMessage(),
                words.getMainTabbarSetting() };
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.homepage_tabs);
        tabViews = new TextView[TAB_FRAGMENTS.length];
        for (int i = 0; i < tabViews.length; i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.homepage_tab_item, tabBar, false);
            tab.setText(labels[i]);
            tab.setOnClickListener(new TabClickListener(this, i));
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabViews[i] = tab;
        }

        int tab = getIntent().getIntExtra(TAB_INDEX, -1);
        if (savedInstanceState != null) {
            // A restored state wins over the intent and holds the tab shown when it was saved; a
            // state without the key gives tab 0.
            tab = savedInstanceState.getInt(TAB_INDEX, 0);
        }
        if (tab < 0) {
            // 隐私设置的默认首页：1 课程广场，2 话题，其余（0）我的课程
            int menu = StuApp.getUserInfo().getPrivacy().getDisplayMenu();
            tab = menu == 1 ? 0 : (menu == 2 ? 2 : 1);
        }
        selectTab(tab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAB_INDEX, currentTab);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the intent; the switch happens in onResume, which runs after onNewIntent.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        int tab = getIntent().getIntExtra(TAB_INDEX, -1);
        // Any negative value, a missing extra included, keeps the current tab.
        if (tab >= 0) {
            selectTab(tab);
        }
    }

    /**
     * 个人页"我的消息"的角标：通知、好友请求、私信或话题评论有未读。
     */
    public boolean hasUnreadNotice() {
        SyncStateDataHolder sync = StuApp.getSyncState();
        return sync.getMackMsgNotice() > 0 || sync.getMackMsgFriend() > 0
                || sync.getMackMsgChat() > 0 || sync.getMackMsgTopic() > 0;
    }

    /**
     * 显示第 index 个标签页，其余隐藏；超出范围的序号被忽略。
     */
    public void selectTab(int index) {
        // Choosing the tab already shown does nothing, so no empty transaction is committed.
        if (index < 0 || index >= TAB_FRAGMENTS.length || index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            // Looking fragments up by tag, rather than keeping references, also finds the ones the
            // FragmentManager restored after the activity was recreated.
            Fragment fragment = fm.findFragmentByTag(tabTag(i));
            if (i == index) {
                if (fragment == null) {
                    fragment = Fragment.instantiate(this, TAB_FRAGMENTS[i].getName());
                    // 新标签页延后启动：它在 onViewCreated 里提交的页面（我的课程的列表）先加入，再执行它的 onResume
                    fragment.setUserVisibleHint(false);
                    ft.add(R.id.homepage_content, fragment, tabTag(i));
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            tabViews[i].setSelected(i == index);
        }
        // Allows the commit after onSaveInstanceState, for example from onResume or a late click;
        // the cost is that this change may be lost if the state is restored.
        ft.commitAllowingStateLoss();
        currentTab = index;
        // intent 记着当前标签：从别的页面返回时不再切换，换肤时 BaseActivity 用它重启本页也回到这个标签
        getIntent().putExtra(TAB_INDEX, index);
    }

    static String tabTag(int index) {
        // Example: index 3 gives the tag home_tab_3, which stays the same across recreation.
        return "home_tab_" + index;
    }

    /**
     * Holds a fixed tab index; clicking the tab already shown is ignored by selectTab.
     */
    static final class TabClickListener implements View.OnClickListener {
        final HomePageBaseActivity activity;
        final int index;

        TabClickListener(HomePageBaseActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            activity.selectTab(index);
        }
    }
}
