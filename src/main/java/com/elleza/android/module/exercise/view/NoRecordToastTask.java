/*
 * Runnable posted to the UI thread that toasts that no cached record exists and the network is
 * unavailable.
 */
package com.elleza.android.module.exercise.view;

import android.widget.Toast;

final class NoRecordToastTask implements Runnable{
	final WareClickListener owner;
		NoRecordToastTask(WareClickListener param) {
			owner = param;
		}
		@Override
		public void run() {
			Toast.makeText(owner.owner.activity, "没有记录,且网络不可用。", Toast.LENGTH_SHORT).show();
			
		}
	}
