/*
 * Wraps an Otto bus that enforces main-thread use. post, register and unregister hand their work
 * to a main-looper Handler, so any thread may call them. Null arguments are ignored, and
 * exceptions thrown by the bus are dropped inside the posted Runnable.
 */
package com.elleza.android.app.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class EventBusProvider {

	/**
	 * ThreadEnforcer.MAIN makes Otto reject calls made off the main thread, which is why every
	 * call below goes through the Handler.
	 */
	static final Bus BUS_MAIN = new Bus(ThreadEnforcer.MAIN);

	/**
	 * Bound to the main looper, whichever thread loads this class first.
	 */
	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	public static void post(final Object event) {
		if (event != null) {
			MAIN_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					try {
						BUS_MAIN.post(event);
					} catch (Exception e) {
					}
				}
			});
		}
	}

	public static void register(final Object object) {
		if (object != null) {
			MAIN_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					try {
						BUS_MAIN.register(object);
					} catch (Exception e) {
					}
				}
			});
		}
	}

	public static void unregister(final Object object) {
		if (object != null) {
			MAIN_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					try {
						BUS_MAIN.unregister(object);
					} catch (Exception e) {
					}
				}
			});
		}
	}
}
