/*
 * Hides the fragment tagged main_login in one animated transaction when the forget-password button
 * is clicked. The transaction goes on the back stack, so pressing back reverses it and shows the
 * login screen again.
 */
package com.elleza.android.module.main.account;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class ForgetPassClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgetPassClickListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }
    @Override
    public final void onClick(View view) {
    	FragmentManager fragmentManager = fragment.getFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.hide(fragmentManager.findFragmentByTag("main_login"));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
