/*
 * Skin-management screen whose overrides are marked final and pass straight to the superclass. The
 * only added behavior is in onKeyDown: on platforms older than Eclair, a first Back press is sent
 * to onBackPressed before the normal key handling runs. The three setContentView overloads do
 * nothing extra.
 */
package com.elleza.android.app.skin;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.api.SdkVersionHelper;

public final class SkinManageActivity_ extends SkinBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // From Eclair on, the framework's own Back handling reaches onBackPressed, so the manual
        // call below is kept for older platforms only. Otherwise Back would be handled twice.
        if (SdkVersionHelper.getSdkInt() >= Build.VERSION_CODES.ECLAIR) return super.onKeyDown(keyCode, event);
        // Repeats from a held key are ignored so back fires once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The key still goes to the superclass after onBackPressed, and its return value is passed
        // back unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }
}
