/*
 * Runnable posted to the UI thread that toasts that no wrong answers remain to review.
 */
package com.elleza.android.module.exercise.view;

import android.widget.Toast;

final class NoWrongToastTask implements Runnable{
	final ResultButtonListener owner;
		NoWrongToastTask(ResultButtonListener paRam) {
			owner = paRam;
		}
		@Override
		public void run() {
			Toast.makeText(owner.owner.activity, "已经没有错题了！", Toast.LENGTH_SHORT).show();
		}
	}
