/*
 * Shows the splash page: it applies a saved color setting, shows a cached landing image if one
 * loads, and starts SplashTimerThread. The landing image's click listener gets that same timer
 * thread, so a tap can interrupt it and move on at once. loadLandingDrawable returns null when no
 * name is stored, the cache directory is missing or the file fails to decode, and the fragment
 * then shows a fallback layout instead.
 */
package com.elleza.android.module.main.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.main.MainActivity;
import com.elleza.android.module.settings.view.SettingsColorActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public final class LoadingFragment extends BaseFragment {
	
	Context context;
	MainActivity mainActivity;
	
	/**
	 * Builds the path from the cache directory's absolute path followed by the stored name, then
	 * decodes it with Drawable.createFromPath.
	 */
	private Drawable loadLandingDrawable() {
        Drawable drawable = null;
        
        String landingImageName = StuApp.getUserInfo().getUserLandingName();
        if (landingImageName != null && landingImageName.trim().length() != 0) {
            File cacheDir = getActivity().getCacheDir();
            
            if (cacheDir != null) {
                String path = new StringBuilder(String.valueOf(cacheDir.getAbsolutePath())).append(landingImageName)
                        .toString();
                
                Drawable localDrawable;
                try {
                    localDrawable = Drawable.createFromPath(path);
                } catch (Error error) {
                    error.printStackTrace();
                    localDrawable = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    localDrawable = null;
                }
                
                if (localDrawable == null) {
                    // Clearing the name makes later launches skip the lookup, since an empty
                    // trimmed name fails the check above.
                    StuApp.getUserInfo().setUserLandingName("");
                } else {
                    drawable = new WeakReference<>(localDrawable).get();
                }
            }
        }
        return drawable;
    }
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_loading, container, false);
	}

	@Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity().getApplicationContext();
        // The cast throws ClassCastException unless the host is a MainActivity; the timer and
        // click listener both use this field.
        mainActivity = (MainActivity) activity;
    }
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		int readColorSetting = SettingsColorActivity.readColorSetting(getActivity());
        // Zero means no saved color, so the holder keeps its current setting. An empty file (the
        // read creates it) reads as -1, which is no saved color either.
        if (readColorSetting > 0) {
            StuApp.getUserInfo().setColorSettings(readColorSetting);
        }
        
        ImageView v = (ImageView)getView().findViewById(R.id.login_landin_img);
        Drawable landingDrawable = loadLandingDrawable();
        if (landingDrawable == null){
        	getView().findViewById(R.id.login_landin_img_small_rl).setVisibility(View.VISIBLE);
        } else {
        	v.setImageDrawable(landingDrawable);
        }
        
        // The timer starts before the listener is set, so the listener holds the same running
        // thread to interrupt.
        Thread timer = new SplashTimerThread(this);
        timer.start();
        v.setOnClickListener(new LandingClickListener(this, timer));
	}
	
}
