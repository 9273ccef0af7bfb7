package com.elleza.android.app;

final class NullResponseCache extends com.c.a.a.o {
	@Override
	public final String a() {
		return null;
	}
}
