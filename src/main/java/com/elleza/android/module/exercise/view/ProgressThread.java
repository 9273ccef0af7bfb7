/*
 * Animates the result circle from 0 up to steps within roughly one second, setting progress off
 * the UI thread with a 1000/steps ms sleep between updates.
 */
package com.elleza.android.module.exercise.view;

final class ProgressThread extends Thread{
	final  ResultFragment owner;
	private final int steps;
		ProgressThread(ResultFragment param, int paRam) {
			owner = param;
			steps = paRam;
		}
		@Override
		public void run() {
			int sleepTime = 1000 / steps;
			for (int i = 0; i <= steps; i++) {
				owner.circleView.setProgressNotInUiThread(i);
				try {
					sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
