package com.elleza.android.util;

/**
 * 复制选项。
 */
public final class CopyOptions {

}
