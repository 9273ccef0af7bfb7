/*
 * Hosts a form for composing a topic, a comment or a reply. The intent's formType picks the title,
 * whether the picture row is shown and whether the text is prefilled. The form itself is a
 * fragment found by tag after the layout is set. SubmitClickListener handles the right title
 * button. onPause takes down any dropdown and loading popup still showing.
 */
package com.elleza.android.module.discuss.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.discuss.service.TopicService;
import com.elleza.android.module.discuss.service.impl.TopicServiceImpl;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.Titlebar;

public class DiscussFormActivity extends BaseActivity {

    int formType = 0;

    int discussId = 0;

    PopupManager popupManager;

    DiscussFormFragment discussFormFragment;

    TopicService discussService;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.discuss_form_activity_mcampus);
        // A missing extra gives 0, which selects the first branch below: the default title, a
        // visible picture row and the restored unposted text.
        formType = getIntent().getIntExtra("formType", 0);
        // Read from the extra "id" and defaulting to 0. This method does not use it further.
        discussId = getIntent().getIntExtra("id", 0);
        discussService = TopicServiceImpl.getInstance();

        Titlebar titlebar = (Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn().setImageDrawable(getResources().getDrawable(R.drawable.app_button_close_mcampus));
        titlebar.getReghtBtn().setImageDrawable(getResources().getDrawable(R.drawable.app_button_ok_mcampus));
        titlebar.getReghtBtn().setOnClickListener(submitClickListener);

        String title;
        // Types 0, 1, 2 and 3 each get their own title string. Any other value, such as 7 or -1,
        // falls back to the same title as type 0.
        if (formType == 0) {
            title = "发起话题";
        } else if (formType == 1) {
            title = "发表评论";
        } else if (formType == 2) {
            title = "回复评论";
        } else if (formType == 3) {
            title = "圈子话题";
        } else {
            title = "发起话题";
        }

        titlebar.setTitleName(title); // 显示头部主题
        RelativeLayout picLayout = (RelativeLayout) findViewById(R.id.rl_discuss_picture);
        // Only types 0 and 3 show the picture row. For example, formType 2 hides it with GONE, so
        // it takes no space.
        picLayout.setVisibility(formType == 0 || formType == 3 ? View.VISIBLE : View.GONE);

        popupManager = new PopupManager(this);

        // The tag lookup runs after setContentView, so it can find a fragment that inflating the
        // layout added. If no fragment with this tag exists, the result is null.
        discussFormFragment = (DiscussFormFragment) getSupportFragmentManager().findFragmentByTag("discussform");

        if (formType == 0) {
            // Only type 0 is prefilled, with the text saved in the user info as not yet posted.
            discussFormFragment.setContent(StuApp.getUserInfo().getUserUnpostContent());
        }

        View atLayout = findViewById(R.id.rl_discuss_at);
        // The mention row is hidden here whatever formType is.
        atLayout.setVisibility(View.GONE);
    }

    private View.OnClickListener submitClickListener = new SubmitClickListener(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dropdown and the loading overlay from staying attached
        // after the activity leaves the foreground.
        popupManager.dismissDropdown();
        popupManager.toggleLoading(false);
    }

}
