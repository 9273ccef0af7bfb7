/*
 * Shows a two-page discussion screen with a ViewPager and two text tabs above it. Each page is a
 * DiscussListFragment, given mode 1 or mode 2 in its argument bundle and kept in fragments.
 * onCreate fills that list and finds the tabs before the pager adapter is attached, and marks the
 * left tab selected to match page 0. The tab listener, page listener and adapter each receive this
 * activity. Its fields have package access, so those classes in this package can read them.
 */
package com.elleza.android.module.news.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.discuss.view.DiscussListFragment;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class NewsDiscussActivity extends BaseActivity{
	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
  
        setContentView(R.layout.news_discuss_mcampus);  
        Titlebar titlebar=(Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn();
        titlebar.setTitleName("话题");
        Bundle arg0=new Bundle();
        arg0.putInt("mode", 1);
        Fragment sub1=new DiscussListFragment();
        sub1.setArguments(arg0);
        // Added first, so the mode 1 fragment sits at list index 0 and the mode 2 fragment at
        // index 1.
        fragments.add(sub1);
        
        Bundle arg1=new Bundle();
        arg1.putInt("mode", 2);
        Fragment sub2=new DiscussListFragment();
        sub2.setArguments(arg1);
        fragments.add(sub2);
   
        
        leftTab = (TextView) findViewById(R.id.left);
        // The pager opens on page 0, so the left tab starts selected and the right one does not.
        leftTab.setSelected(true);
        rightTab = (TextView) findViewById(R.id.right);
        rightTab.setSelected(false);
        
        // Both tabs share one listener, which ignores the selected tab and otherwise switches to
        // the other page.
        leftTab.setOnClickListener(tabClickListener);
        rightTab.setOnClickListener(tabClickListener);
        viewPager=(ViewPager) findViewById(R.id.friends_list_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        
        // Attached last, after fragments holds both pages and viewPager has been assigned.
        viewPager.setAdapter(new DiscussPagerAdapter(this, getSupportFragmentManager()));
 
    }  
    
    
    
   
    /**
     * Field initializers run during construction, before onCreate, so this listener and
     * tabClickListener already exist when onCreate attaches them.
     */
    ViewPager.OnPageChangeListener pageChangeListener=new DiscussPageChangeListener(this);

  
    
    ViewPager viewPager;
    List<Fragment> fragments=new ArrayList<Fragment>();
    View.OnClickListener tabClickListener=new DiscussTabClickListener(this);

    TextView leftTab,rightTab;

}
