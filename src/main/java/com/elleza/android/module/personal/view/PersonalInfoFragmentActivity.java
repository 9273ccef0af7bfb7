/*
 * Hosts a single PersonalInfoFragment inside a LinearLayout built in code with a fixed id. Before
 * adding the fragment, it sets IS_FRIENDS_EXTRA to true in its own intent.
 */
package com.elleza.android.module.personal.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.elleza.android.app.BaseActivity;

public class PersonalInfoFragmentActivity extends BaseActivity {

    int containerId = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout controllLayoutView = new LinearLayout(this);
        // The transaction finds the container by this id, so the id must be set before the
        // fragment is added.
        controllLayoutView.setId(containerId);

        setContentView(controllLayoutView);

        getIntent()
            .putExtra(IS_FRIENDS_EXTRA, true);

        android.support.v4.app.FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragTransaction.add(containerId, fragment, "main");
        fragTransaction.commit();
    }

    public static String IS_FRIENDS_EXTRA = "isFriends";

}
