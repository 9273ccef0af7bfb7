/*
 * Caches the child views of one chat row: the time header and a left and a right set of layout,
 * head, text and image.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.widegt.HeadView;

final class ChatViewHolder {
        TextView timeTv; // 时间
        LinearLayout leftLayout,rightLayout;
        HeadView leftHead,rightHead;
        TextView leftContent,rightContent;
        ImageView leftImage,rightImage;
    }
