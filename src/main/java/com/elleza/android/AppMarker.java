/*
 * Declares AppMarker, an empty final class with no members.
 */
package com.elleza.android;

public final class AppMarker {}
