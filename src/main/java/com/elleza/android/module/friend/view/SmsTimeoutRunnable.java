/*
 * UI-thread task posted by SendSmsThread when no invitation came back. It shows a fixed
 * connection-timeout toast.
 */
package com.elleza.android.module.friend.view;

import android.widget.Toast;

final class SmsTimeoutRunnable implements Runnable {  		
    final SendSmsThread owner;

    SmsTimeoutRunnable( SendSmsThread paramSendSmsThread ){
      super();
      this.owner=paramSendSmsThread;
    }

    public final void run(){
      Toast.makeText( this.owner.owner.owner.activity, "链接超时!", Toast.LENGTH_SHORT ).show();
    }
}
