/*
 * Shows the discussion topic list of one circle. It reads the circle id and title from the
 * launching intent and adds a DiscussListFragment for that circle, with a fixed mode, into the
 * layout container. CircleListClickListener handles clicks on the title bar's text button. When a
 * call made with request code 3 returns RESULT_OK, the hosted fragment reloads its list.
 */
package com.elleza.android.module.discuss.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.widegt.Titlebar;

public class CircleListActivity extends BaseActivity {

    /**
     * Defaults to 0 when the launching intent has no "circleId" extra.
     */
    int circleId;

    private DiscussFragment discussFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 3 with RESULT_OK triggers a reload. Any other result is only passed to
        // super.
        if (resultCode == RESULT_OK && requestCode == 3) {
            if (discussFragment != null) {
                discussFragment.refreshTopicList();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.discuss_course_activity_mcampus);
        circleId = getIntent().getIntExtra("circleId", 0);
        String workName = getIntent().getStringExtra("workName");

        Titlebar titlebar = (Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn();
        titlebar.setTitleName(workName);
        titlebar.showTextButton("发起").setOnClickListener(startTopicListener);

        Bundle args = new Bundle();
        args.putInt("circleId", circleId);
        args.putInt("mode", 6);

        // Kept in a field so onActivityResult can reach the same instance that was added below.
        discussFragment = new DiscussListFragment();
        discussFragment.setArguments(args);

        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.discussFragment, discussFragment);
        ft.commit();

    }

    /**
     * Built when the activity instance is created, before onCreate reads it for the title bar
     * button.
     */
    private View.OnClickListener startTopicListener = new CircleListClickListener(this);

}
