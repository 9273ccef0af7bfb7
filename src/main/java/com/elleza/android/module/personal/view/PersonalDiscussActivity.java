/*
 * Shows a person's discussion topics in a pager with two tabs; the person comes from the "id"
 * intent extra. Before building anything, it records in its own intent whether that id belongs to
 * the signed-in user. Teachers get a single page and no tab strip. Tab clicks and page changes go
 * to listener objects built with this activity. The pager adapter also receives this activity
 * along with the support fragment manager.
 */
package com.elleza.android.module.personal.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.discuss.view.DiscussListFragment;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class PersonalDiscussActivity extends BaseActivity {

    int fragmentContainerId = 102;

    TextView leftTab, rightTab;

    View.OnClickListener tabClickListener = new DiscussTabClickListener(this);

    private Titlebar titlebar;

    public static String IS_FRIENDS_EXTRA = "isFriends";

    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.discuss_list_mytopic_mcampus);

        // A missing extra gives 0, which is then compared with the signed-in user's id.
        int personId = getIntent().getIntExtra("id", 0);
        // The flag is stored under IS_FRIENDS_EXTRA in this activity's own intent, where anything
        // reading that intent later can find it.
        getIntent()
            .putExtra(IS_FRIENDS_EXTRA, (StuApp.getUserInfo().getId() == personId) ? true : false);

        // Both pages list the topics of the person shown (mode 5, UserTopicSource).
        Bundle args = new Bundle();
        args.putInt("mode", 5);
        args.putInt("userId", personId);
        DiscussListFragment discussListFragment = new DiscussListFragment();
        discussListFragment.setArguments(args);
        DiscussListFragment fiendListFragment = new DiscussListFragment();
        fiendListFragment.setArguments(args);
        fragments.add(discussListFragment);

        // Teachers keep a one-entry fragments list and lose the tab strip; all other roles get
        // both entries.
        if (StuApp.getUserInfo().getRole() == Role.TEACHER) {
            findViewById(R.id.friends_list_tabs).setVisibility(View.GONE);
        }
        else {
            fragments.add(fiendListFragment);
        }
        titlebar = (Titlebar) findViewById(R.id.bar);
        leftTab = (TextView) findViewById(R.id.left);
        // The left tab starts selected, matching the pager's initial page 0.
        leftTab.setSelected(true);
        rightTab = (TextView) findViewById(R.id.right);
        rightTab.setSelected(false);

        leftTab.setOnClickListener(tabClickListener);
        rightTab.setOnClickListener(tabClickListener);

        discussPager = (ViewPager) findViewById(R.id.discuss_list_pager);
        // pageChangeListener is declared further down, but as a field initializer it is already
        // set when onCreate runs.
        discussPager.setOnPageChangeListener(pageChangeListener);
        discussPager.setAdapter(new DiscussPagerAdapter(this, getSupportFragmentManager()));

        titlebar.setTitleName("我发起的");
        titlebar.getBackBtn();

    }

    ViewPager discussPager;

    ViewPager.OnPageChangeListener pageChangeListener = new DiscussPageChangeListener(this);

}
