/*
 * Opens the target of a recommendation banner. Course-type items go to the course team screen.
 * Web-type items open their link through a VIEW intent with the user id appended. Any other type,
 * or no recommendation at all, does nothing.
 */
package com.elleza.android.module.course.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elleza.android.app.StuApp;
import com.elleza.android.module.course.service.model.CourseRecommend;
import com.elleza.android.module.navigation.Navigator;

final class CourseRecommendClickListener implements View.OnClickListener
{
    final CourseRecommendFragment fragment;

    CourseRecommendClickListener(final CourseRecommendFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onClick(final View view)
    {
        if (this.fragment.recommend != null)
        {
            if (this.fragment.recommend.getType() == CourseRecommend.TYPE_COURSE)
            {
                Navigator.startCourseTeam(this.fragment.getActivity(), this.fragment.recommend.getCourseId(), "CourseGroup", -1);
            }
            else if (this.fragment.recommend.getType() == CourseRecommend.TYPE_WEB)
            {
                // A null link, missing user info or no activity able to handle the intent throws
                // inside this block, and the exception is only printed.
                try
                {
                    // The user id is added as mUid, joined with & when the link already has a
                    // query string and with ? otherwise. For example, a link ending in ?a=1 with
                    // id 7 becomes ...?a=1&mUid=7.
                    final String s = (this.fragment.recommend.getLinkUrl().indexOf("?") != -1) ? (String.valueOf(this.fragment.recommend.getLinkUrl()) + "&mUid=" + StuApp.getUserInfo().getId()) : (String.valueOf(this.fragment.recommend.getLinkUrl()) + "?mUid=" + StuApp.getUserInfo().getId());
                    final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                    this.fragment.startActivity(intent);
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }
    }
}
