/*
 * Only keeps a reference to one MyGroupFragmentNew and has no behaviour of its own.
 */
package com.elleza.android.module.course.view;

public final class MyGroupFragmentHolder {
	final MyGroupFragmentNew fragment;

	public MyGroupFragmentHolder(MyGroupFragmentNew fragment) {
		this.fragment = fragment;
	}

}
