/*
 * Avatar image view that loads a user's picture with a gender-specific placeholder and can show a
 * teacher badge. Placeholder drawables come from the current theme's skin attributes. Tapping
 * opens the profile of the last user passed to setHeadView, unless clickToProfile is false.
 */
package com.elleza.android.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.viewbadger.BadgeView;
import com.elleza.android.R;
import com.elleza.android.app.Role;
import com.elleza.android.app.model.User;

/**
 * 用户头像
 *
 */
public class HeadView extends ImageView {
    private boolean clickEnabled = true;
    private BadgeView badge;
    int userId;
    private DisplayImageOptions defaultAvatarOptions;
    private DisplayImageOptions femaleAvatarOptions;
    /**
     * Built by a field initializer, which runs before the constructor body, so initAttrs can
     * attach it.
     */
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
     * One drawable serves for both an empty URL and a failed load. Images are cached on disk only,
     * and decoded as RGB_565 to use two bytes per pixel instead of four.
     */
    private static DisplayImageOptions createAvatarOptions(int resId) {
        Builder builder = new Builder();
        builder.showImageForEmptyUri(resId);
        builder.showImageOnFail(resId);
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        return builder.bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    
    /**
     * Static variant for callers without a HeadView; yields options whose placeholder resource is
     * 0 when the theme lacks skinDefaultAvatar.
     */
    public static DisplayImageOptions loadAvatarOptions(Context context) {
    	TypedArray a = context.obtainStyledAttributes(R.styleable.skin);
    	DisplayImageOptions displayOptions = createAvatarOptions(a.getResourceId(R.styleable.skin_skinDefaultAvatar, 0));
    	a.recycle();
    	return displayOptions;
    }
    
    private void hideBadge() {
        if (badge != null) badge.hide();
    }
    
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
            		R.styleable.HeadView);
            // Defaults to true, so avatars open the profile unless the layout turns this off.
            clickEnabled = a.getBoolean(R.styleable.HeadView_clickToProfile, true);
            a.recycle();
        }
        // With clickToProfile false no listener is attached, and userId is never used for
        // navigation.
        if (clickEnabled) super.setOnClickListener(clickListener);
        setScaleType(ScaleType.FIT_CENTER);
        TypedArray a = getContext().obtainStyledAttributes(R.styleable.skin);
        int defaultAvatarRes = a.getResourceId(R.styleable.skin_skinDefaultAvatar, 0);
        int femaleAvatarRes = a.getResourceId(R.styleable.skin_skinFemaleAvatar, 0);
        a.recycle();
        defaultAvatarOptions = createAvatarOptions(defaultAvatarRes);
        femaleAvatarOptions = createAvatarOptions(femaleAvatarRes);
    }

    public void setHeadView(User user) {
        if (user != null) {
            userId = user.getId();
            DisplayImageOptions displayOptions = defaultAvatarOptions;
            // Gender 2 selects the female placeholder; any other value uses the default one.
            if (user.getGender() == 2) {
                displayOptions = femaleAvatarOptions;
            }
            ImageLoader.getInstance().displayImage(user.getUrl(), this, displayOptions);
            // Badge state is refreshed on every call, so reusing the view for a non-teacher hides
            // a previous badge.
            setUserRole(user.getRole());
        }
    }

    public void setUserRole(Role role) {
        // Before the view has a parent no badge is shown. setHeadView must therefore run after the
        // view is attached for a teacher badge to appear.
        if (getParent() == null || role == null) {
            hideBadge();
        } else {
            switch (role) {
                case TEACHER:
                    // Created once on first use and reused afterwards; later calls only show or
                    // hide it.
                    if (badge == null) {
                        TypedArray a = getContext().obtainStyledAttributes(R.styleable.skin);
                        Drawable img = a.getDrawable(R.styleable.skin_skinTeacherBadge);
                        a.recycle();
                        badge = new BadgeView(getContext(), this);
                        badge.setBackgroundDrawable(img);
                        badge.toggle();
                        badge.setHeightShow(16);
                        badge.setWidthShow(16);
                        badge.setBadgePosition(4);
                    }
                    badge.show();
                    break;
                // Every role other than TEACHER hides the badge.
                default:
                    hideBadge();
                    break;
            }
        }
    }
}
