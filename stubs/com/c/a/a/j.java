package com.c.a.a;

import com.loopj.android.http.RequestParams;

/**
 * Stand-in for a RequestParams subclass of the app's HTTP helper (obfuscated com.c.a.a.j); it adds
 * nothing to loopj's params bag.
 */
public class j extends RequestParams {
}
