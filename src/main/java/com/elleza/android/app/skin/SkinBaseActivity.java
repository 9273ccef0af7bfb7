/*
 * Adds nothing to BaseActivity; it only gives skin screens a common base type.
 */
package com.elleza.android.app.skin;

import com.elleza.android.app.BaseActivity;

public class SkinBaseActivity extends BaseActivity {}
