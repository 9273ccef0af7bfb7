/*
 * Hosts a password recovery screen on the main activity, where the submit either requests a code
 * for a phone number or, in reset mode, resets the password. The views and state are
 * package-private fields that ActivationSubmitListener and ActivationBackListener read and change
 * directly. onAttach reads the stored phone and builds the loading popup and user service.
 * onActivityCreated then finds the views and wires both listeners, so neither can be clicked
 * before both methods have run.
 */
package com.elleza.android.module.main.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.main.MainActivity;
import com.elleza.android.module.main.service.account.UserServiceImpl;
import com.elleza.android.util.PopupManager;

public final class ActivationFragment extends BaseFragment {
	
	/**
	 * Read by the submit listener to choose between resetting and requesting a code; the back
	 * listener clears it.
	 */
	boolean isPasswordReset;
    EditText activationCodeInput;
    EditText newPwdInput;
    EditText confirmPwdInput;
    ImageView previousButton;
    MainActivity mainActivity;
    Button getCodeButton;
    Button splitButton;
    Button setPwdButton;
    ImageView settingsIcon;
    /**
     * Starts as the logged-in user's phone and is overwritten with the typed number when a code is
     * requested.
     */
    String phone;
    PopupManager loadingDialog;
    UserServiceImpl accountService;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_result, container, false);
	}
    
    @Override
	public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        phone = StuApp.getUserInfo().getPhone();
        mainActivity = (MainActivity) getActivity();
        loadingDialog = new PopupManager(mainActivity);
        accountService = new UserServiceImpl();
    }
    
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        settingsIcon = (ImageView) getView().findViewById(R.id.btn_set);
        activationCodeInput = (EditText) getView().findViewById(R.id.et_activation_input);
        // The screen opens in its first step: field empty, both password fields and the back arrow
        // hidden, and the get-code button selected, which is the same state the back listener
        // restores.
        activationCodeInput.setText("");
        newPwdInput = (EditText) getView().findViewById(R.id.et_activation_new_pwd);
        newPwdInput.setVisibility(View.GONE);
        confirmPwdInput = (EditText) getView().findViewById(R.id.et_activation_confirm_pwd);
        confirmPwdInput.setVisibility(View.GONE);
        
        getCodeButton = (Button) getView().findViewById(R.id.btn_get_activation_code);
        getCodeButton.setSelected(true);
        splitButton = (Button) getView().findViewById(R.id.btn_split);
        setPwdButton = (Button) getView().findViewById(R.id.btn_set_pwd);
        previousButton = (ImageView) getView().findViewById(R.id.btn_previous);
        previousButton.setVisibility(View.GONE);
        
        settingsIcon.setOnClickListener(new ActivationSubmitListener(this));
        previousButton.setOnClickListener(new ActivationBackListener(this));
    }
}
