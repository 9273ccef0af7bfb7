package com.c.a.a;

/**
 * Stand-in for the app's concrete synchronous POST client (obfuscated com.c.a.a.i, built on loopj's
 * SyncHttpClient, see o): a(String,k) posts the params; a failed request gives null.
 * b() is set for long uploads (homework answers) and gives the request a longer read timeout.
 */
public class i extends o {

	@Override
	public String a() {
		return null;
	}

	public void b() {
		readTimeout = 60000;
	}
}
