/*
 * Implemented by hosts that send a composed message, with an optional picture file.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.TextView;

import java.io.File;

public interface MessageSender {

    public void send(TextView sender, String message, File file);
}
