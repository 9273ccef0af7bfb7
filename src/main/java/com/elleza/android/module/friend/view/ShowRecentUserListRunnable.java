/*
 * UI-thread task that turns a list of Users into a row of head views inside a horizontal scroll
 * view. The old heads are cleared first, then one fixed-size HeadView per user is appended in list
 * order.
 */
package com.elleza.android.module.friend.view;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elleza.android.app.model.User;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.widegt.HeadView;

import java.util.Iterator;
import java.util.List;

final class ShowRecentUserListRunnable implements Runnable{
    final LoadRecentUserThread owner;
    private final List list;
    private final HorizontalScrollView view;

    ShowRecentUserListRunnable( LoadRecentUserThread paramLoadRecentUserThread, List paramList, HorizontalScrollView paramHorizontalScrollView ){
    	super();
    	this.owner=paramLoadRecentUserThread;
    	this.list = paramList;
    	this.view = paramHorizontalScrollView;
    }

    public final void run(){
      Context localContext = this.owner.owner.getActivity();
      // Nothing changes when the list is null or empty or the fragment has no activity, so any
      // heads drawn earlier stay in place.
      if (( this.list != null ) && ( !this.list.isEmpty() ) && ( localContext != null )){
        // The scroll view's first child must be a LinearLayout, which acts as the container for
        // the heads.
        LinearLayout localLinearLayout = (LinearLayout)this.view.getChildAt( 0 );
        // Clearing first keeps repeated loads from stacking a second set of heads.
        localLinearLayout.removeAllViews();

        Iterator localIterator = this.list.iterator();
        
        while ( true ){
          if (!localIterator.hasNext())
            return;
          User localRecentUser = (User)localIterator.next();
          HeadView localHeadView = new HeadView(localContext);
          // Each head is 50 dp square, converted to pixels by DensityUtil.dpToPx with the host's
          // display metrics.
          LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams( DensityUtil.dpToPx(this.owner.owner.host.getAppResources().getDisplayMetrics(),50.0F), DensityUtil.dpToPx(this.owner.owner.host.getAppResources().getDisplayMetrics(),50.0F));
          // The right margin of 10 is in raw pixels, because setMargins takes pixel values, so the
          // gap between heads is not scaled with density.
          localLayoutParams.setMargins( 0, 0, 10, 0);
          localHeadView.setLayoutParams(localLayoutParams);
          localLinearLayout.addView( localHeadView );
          localHeadView.setHeadView(localRecentUser);
        }
      }
    }
}
