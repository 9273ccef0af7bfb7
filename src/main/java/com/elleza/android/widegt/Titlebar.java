/*
 * Title bar inflated from titlebar_main with a back button, two image buttons, a text button and a
 * title. Getters make their button visible as a side effect. setTitleItems turns the title into a
 * drop-down: the first item is shown and the others become popup rows. The popup is wired through
 * a PopupManager, which exists only when the context is an Activity. In edit mode nothing is
 * inflated and every view field stays null.
 */
package com.elleza.android.widegt;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.PopupManager;

public class Titlebar extends RelativeLayout {
	PopupManager popupHelper;
	Context context;
	private ImageButton backButton;
	TextView titleView;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private Button textButton;
	private LayoutInflater inflater;

	public Titlebar(Context context) {
		super(context);
		init(context);
	}
	public Titlebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public Titlebar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (context instanceof Activity) {
            // Without an Activity context popupHelper stays null, and setTitleItems builds rows
            // but binds no drop-down.
            popupHelper = new PopupManager((Activity) context);
        }
        if (!this.isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.titlebar_main, this, true);
            backButton = (ImageButton) findViewById(R.id.back);
            // The image buttons start with no drawable; callers supply images after fetching them
            // through the getters.
            backButton.setImageDrawable(null);
            titleView = (TextView) findViewById(R.id.title_tv);
            leftButton = (ImageButton) findViewById(R.id.btn2);
            leftButton.setImageDrawable(null);
            rightButton = (ImageButton) findViewById(R.id.btn1);
            rightButton.setImageDrawable(null);
            textButton = (Button) findViewById(R.id.txtBtn);
        }
    }

    public final Button showTextButton(String text) {
        textButton.setVisibility(View.VISIBLE);
        textButton.setText(text);
        return textButton;
    }

    /**
     * Null or empty items leave the title unchanged. Each text's tag is "index;text", for example
     * {"All","Math"} gives the title tag "0;All" and the popup row tag "1;Math". One item yields a
     * popup with no rows. Each call inflates new popup content.
     */
    public final void setTitleItems(final String[] items, final OnValuePickedListener listener) {
        if (items != null && items.length > 0) {
            titleView.setText(items[0]);
            titleView.setTag("0;" + items[0]);
            RelativeLayout contentView = (RelativeLayout) inflater.inflate(
                    R.layout.titlebar_main_titlepopup, null);
            LinearLayout listLayout = (LinearLayout) contentView.findViewById(R.id.titlebar_titlePopup_list);
            // Starts at 1 because item 0 is already the title; each row gets its own
            // SwitchTextClickListener.
            for (int i = 1; i < items.length; i++) {
                RelativeLayout item = (RelativeLayout) inflater.inflate(
                        R.layout.titlebar_main_titlepopup_item, null);
                TextView textView = (TextView) item.findViewById(R.id.tv);
                textView.setText(items[i]);
                textView.setTag(i + ";" + items[i]);
                item.setOnClickListener(new SwitchTextClickListener(this, listener));
                listLayout.addView(item);
                // 添加分隔线
                try {
                    // Dividers need a BaseActivity context; if the cast fails the exception is
                    // logged and that row gets no divider.
                    BaseActivity activity = (BaseActivity) getContext();
                    View divider = new View(activity);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtil.dpToPx(activity, 0.7f));
                    divider.setLayoutParams(params);
                    divider.setBackgroundResource(R.color.app_line_bg);
                    listLayout.addView(divider);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 绑定下拉菜单
            if (popupHelper != null) popupHelper.bindAnchor(titleView, contentView,
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

	/**
	 * Each call shows the button, resets its image and installs a new BackClickListener, replacing
	 * any listener set earlier.
	 */
	public ImageButton getBackBtn() {
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.app_button_back_mcampus);
		backButton.setOnClickListener(new BackClickListener(this));
		return backButton;
	}

	public ImageButton getLeftBtn() {
		leftButton.setVisibility(View.VISIBLE);
		return leftButton;
	}

	/**
	 * Shows the right-hand button (R.id.btn1) and returns it for the caller to configure.
	 */
	public ImageButton getReghtBtn() {
		rightButton.setVisibility(View.VISIBLE);
		return rightButton;
	}

	public String getTitleName() {
		return titleView.getText().toString();
	}

	public TextView getTitleTv() {
		return titleView;
	}

	/**
	 * Same button as showTextButton, but its text is left unchanged.
	 */
	public Button getTxtBtn() {
		textButton.setVisibility(View.VISIBLE);
		return textButton;
	}

	/**
	 * Also makes the title visible, which getTitleTv does not.
	 */
	public void setTitleName(String stringRes) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(stringRes);
	}

}
