/*
 * Handles taps on the previous and next courseware buttons of the result page, whose tags hold
 * courseware ids. With a positive id it checks, when offline, that a cached exercise record exists
 * for that id, otherwise toasts and stops; then it starts a new ExerciseMainActivity for that ware
 * in the same course and finishes the current one.
 */
package com.elleza.android.module.exercise.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elleza.android.app.ApiClient;
import com.elleza.android.app.CacheStore;
import com.elleza.android.module.navigation.NoExerciseRecordToast;
import com.elleza.android.util.NetworkUtil;

final class WareClickListener implements View.OnClickListener{
	final  ResultFragment owner;
		WareClickListener(ResultFragment param) {
			owner = param;
		}
		@Override
		public void onClick(View v) {
			// The tag is a courseware id. A value of 0 or below means there is no neighbour, and
			// the click does nothing, as before the result has set it.
			int id= v.getTag()==null ? 0 : Integer.parseInt(v.getTag()+"");
			if(id>0){
				if(!NetworkUtil.isNetworkAvailable(owner.activity)){
					String dataJson=CacheStore.loadContent(ApiClient.buildLongKey(3005, id));
					if(dataJson==null||dataJson.length()==0){
						owner.activity.runOnUiThread(new NoRecordToastTask(this));
						return;
					}	
				}
				Activity activity = owner.activity;
				int courseId = owner.activity.getCourseId();
				// The labelled block lets the second offline check skip starting the activity with
				// break while still reaching finish below.
				startExercise: {
					try {
						if(!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())){
							String cached=CacheStore.loadContent(ApiClient.buildLongKey(3005, id));
							if(cached==null||cached.length()==0){
								activity.runOnUiThread(new NoExerciseRecordToast(activity));
								break startExercise;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					intent.putExtra("wareId", id);
					intent.putExtra("courseId", courseId);
					intent.setClass(activity, ExerciseMainActivity.class);
					activity.startActivity(intent);
				}
				// Runs after the block whether it started a new activity or broke out.
				owner.activity.finish();
			}
		}
	}
