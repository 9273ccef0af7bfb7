package com.elleza.android.module.personal.view;

import android.view.View;

public class PersonalInfoMainBaseFragment$AnimHeight
{

    final PersonalInfoMainBaseFragment outer;
    View view;

    public PersonalInfoMainBaseFragment$AnimHeight(PersonalInfoMainBaseFragment personalinfomainbasefragment, View view1)
    {
        super();
        outer = personalinfomainbasefragment;
        view = view1;
    }

    /**
     * This getter and setter pair matches the "height" property name used in expandSections and
     * collapseSections.
     */
    public int getHeight()
    {
        return view.getHeight();
    }

    /**
     * Replacing the params with LinearLayout.LayoutParams requires the view's parent to be a
     * LinearLayout. The current width is kept.
     */
    public void setHeight(int i)
    {
        view.setLayoutParams(new android.widget.LinearLayout.LayoutParams(view.getWidth(), i));
        view.invalidate();
    }
}
