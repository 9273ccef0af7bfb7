/*
 * Caches one member row's child views so getView skips repeated findViewById lookups.
 */
package com.elleza.android.module.notice.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder {
    
    TextView nameView;
    ImageView iconView;
    CheckBox checkBox;
    
}
