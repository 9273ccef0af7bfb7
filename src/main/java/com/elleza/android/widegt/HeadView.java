package com.elleza.android.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.e.a.b.d_2;
import com.e.a.b.e_2;
import com.e.a.b.f_2;
import com.f.a.a_2;
import com.elleza.android.StyleAttrs;
import com.elleza.android.app.Role;
import com.elleza.android.app.model.User;

/**
 * 用户头像
 *
 */
public class HeadView extends ImageView {
    private boolean clickEnabled = true;
    private a_2 badge;
    int userId;
    private d_2 defaultAvatarOptions;
    private d_2 femaleAvatarOptions;
    private OnClickListener clickListener = new HeadViewClickListener(this);

    public HeadView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /**
     * Builds display options that use one resource id for both placeholder fields, decoded as
     * RGB_565.
     */
    private static d_2 createAvatarOptions(int resId) {
        e_2 builder = new e_2();
        builder.b = resId;
        builder.c = resId;
        builder.h = false;
        builder.i = true;
        return builder.a(Bitmap.Config.RGB_565).a();
    }
    
    /**
     * Uses skin attribute 25, the same default avatar that initAttrs uses. The TypedArray is
     * recycled before returning.
     */
    public static d_2 loadAvatarOptions(Context context) {
    	TypedArray a = context.obtainStyledAttributes(StyleAttrs.skin);
    	d_2 displayOptions = createAvatarOptions(a.getResourceId(25, 0));
    	a.recycle();
    	return displayOptions;
    }
    
    private void hideBadge() {
        if (badge != null) badge.b();
    }
    
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
            		StyleAttrs.HeadView);
            // Attribute 0 of the HeadView styleable defaults to true. When it is false, no click
            // listener is installed at all.
            clickEnabled = a.getBoolean(0, true);
            a.recycle();
        }
        if (clickEnabled) super.setOnClickListener(clickListener);
        setScaleType(ScaleType.FIT_CENTER);
        TypedArray a = getContext().obtainStyledAttributes(StyleAttrs.skin);
        // Skin attribute 25 is the default avatar and 26 is the female avatar. A missing attribute
        // yields resource id 0.
        int defaultAvatarRes = a.getResourceId(25, 0);
        int femaleAvatarRes = a.getResourceId(26, 0);
        a.recycle();
        defaultAvatarOptions = createAvatarOptions(defaultAvatarRes);
        femaleAvatarOptions = createAvatarOptions(femaleAvatarRes);
    }

    /**
     * A null user is ignored and leaves the previous image, userId and badge in place.
     */
    public void setHeadView(User user) {
        if (user != null) {
            userId = user.getId();
            d_2 displayOptions = defaultAvatarOptions;
            // Gender 2 selects the female placeholder; every other value uses the default one.
            if (user.getGender() == 2) {
                displayOptions = femaleAvatarOptions;
            }
            f_2.a().a(user.getUrl(), this, displayOptions);
            setUserRole(user.getRole());
        }
    }

    public void setUserRole(Role role) {
        // The badge is shown only once the view has a parent; otherwise it is hidden.
        if (getParent() == null || role == null) {
            hideBadge();
        } else {
            switch (role) {
                case TEACHER:
                    // The badge is built once, on the first TEACHER role, and then reused. Skin
                    // attribute 18 supplies its background.
                    if (badge == null) {
                        TypedArray a = getContext().obtainStyledAttributes(StyleAttrs.skin);
                        Drawable img = a.getDrawable(18);
                        a.recycle();
                        badge = new a_2(getContext(), this);
                        badge.setBackgroundDrawable(img);
                        badge.c();
                        badge.setHeightShow(16);
                        badge.setWidthShow(16);
                        badge.setBadgePosition(4);
                    }
                    badge.a();
                    break;
                default:
                    hideBadge();
                    break;
            }
        }
    }
}
