/*
 * Shows the login form and wires its two buttons: login goes to LoginClickListener, which
 * validates the fields and starts LoginThread, and forget-password goes to
 * ForgetPassClickListener. The input fields, activity, loading popup and service are
 * package-private so those listeners and their threads can read them. onAttach fills the activity,
 * popup and service before onActivityCreated looks up the views and attaches the listeners.
 */
package com.elleza.android.module.main.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.main.MainActivity;
import com.elleza.android.module.main.MainService;
import com.elleza.android.module.main.service.account.UserServiceImpl;
import com.elleza.android.util.PopupManager;

public final class LoginFragment extends BaseFragment {
	
	private Button forgetPassButton;
	private Button loginButton;
	EditText usernameInput;
    EditText passwordInput;
    /**
     * Created along with the fragment, so one listener instance serves the login button for the
     * fragment's lifetime; it reads the fields only when clicked.
     */
    View.OnClickListener loginClickListener = new LoginClickListener(this);
	MainActivity mainActivity;
	PopupManager loadingDialog;
    MainService accountService;
	
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_login, container, false);
	}
	
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity is a MainActivity.
        mainActivity = (MainActivity) getActivity();
        loadingDialog = new PopupManager(getActivity());
        // Uses the shared UserServiceImpl instance, while ActivationFragment builds a new one.
        accountService = UserServiceImpl.getInstance();
    }
    
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        forgetPassButton = (Button) getView().findViewById(R.id.button_forget_pass);
        forgetPassButton.setOnClickListener(new ForgetPassClickListener(this));
        loginButton = (Button) getView().findViewById(R.id.button_login);
        usernameInput = (EditText) getView().findViewById(R.id.edit_login_username);
        passwordInput = (EditText) getView().findViewById(R.id.edit_login_pass);
        
        loginButton.setOnClickListener(loginClickListener);
	}
}
