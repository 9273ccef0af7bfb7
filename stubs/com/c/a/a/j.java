package com.c.a.a;

/**
 * Stand-in for a RequestParams subclass of the app's HTTP helper (obfuscated com.c.a.a.j); it adds
 * nothing to the params bag k.
 */
public class j extends k {
}
