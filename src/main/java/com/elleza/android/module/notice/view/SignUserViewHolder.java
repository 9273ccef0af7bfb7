/*
 * Caches the name and head views of one sign-status user row.
 */
package com.elleza.android.module.notice.view;

import android.widget.TextView;

import com.elleza.android.widegt.HeadView;

final class SignUserViewHolder {
    
    TextView nameView;
    
    HeadView headView;
    
}
