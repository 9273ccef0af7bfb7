/*
 * Shows a pageable course list with a keyword search box, a category popup laid out as a table,
 * and a search icon that animates between zero and expandedHeight. Categories come from
 * CourseService through loadCategories, which then calls buildCategoryTable. The subclass
 * CourseMostActivity_ runs the first step off the UI thread and the second back on it, and
 * supplies the views and inflater these methods rely on.
 */
package com.elleza.android.module.course.view;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.model.CourseCategory;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;
import com.elleza.android.widegt.Titlebar;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class CourseMostActivity extends BaseActivity {
	int whichMost;
	String title = "";
	int hotTypeId = 0;
	LayoutInflater inflater;
	
	CourseService courseService = CourseServiceImpl.getInstance();
	
	Titlebar titlebar;
	RelativeLayout categoryTitlebar; 
	ImageView categoryIcon; 
	EditText keywordInput;
	TextView categoryText;
	View searchIcon;
	
	/**
	 * Blank input does nothing; otherwise the keyword and hotTypeId go as extras to the search
	 * result screen, so that screen receives the hot type this one was opened with.
	 */
	final void startSearch() {
		String keyword = keywordInput.getText().toString();
		if (keyword != null && keyword.length() > 0) {
			MostSearchResultIntentBuilder builder = new MostSearchResultIntentBuilder(this);
			builder.intent.putExtra("extra_keyword", keyword);
			builder.intent.putExtra("extra_hotType", hotTypeId);
			builder.context.startActivity(builder.intent);
		}
	}
	
	ListPagerFragment listController;
	CourseMostAdapter adapter;
	/**
	 * The adapter built in CourseMostActivity_.bindViews is handed this same list.
	 */
	List<CourseModel> courses = new ArrayList<CourseModel>();
	PageLoader2 refreshListener = new CourseMostPageLoader(this);

	int expandedHeight;
	
	void loadCategories() {
		categories = courseService.getCategories();
		buildCategoryTable();
	}
	
	/* 
	 * classification
	 */
	private final int columnCount = 4;
	CourseCategory selectedCategory = null;
	View allCategoryView;

	PopupManager popupHelper;
	View categoryPopupView;

	int categoryIndex = 0;
	
	int normalBackgroundRes = 0;
	int selectedBackgroundRes = 0;
	
	private View.OnClickListener categoryClickListener = new CourseMostCategoryClickListener(
			this);

	/**
	 * Needs inflater and categoryPopupView, which must be a TableLayout, to be set first;
	 * CourseMostActivity_.onCreate sets both before starting the category load. Each call appends
	 * rows to the table without removing earlier ones.
	 */
	void buildCategoryTable() {
		TableLayout table = (TableLayout) categoryPopupView;
		table.setBackgroundColor(getResources().getColor(
				R.color.app_bg_clr_popupwindow));
		
		// The two skin backgrounds are read from the theme once per build; recycle releases the
		// TypedArray, which must not be used afterwards.
		TypedArray ta = obtainStyledAttributes(R.styleable.skin);
		normalBackgroundRes = ta.getResourceId(R.styleable.skin_skinMainColor, 0);
		selectedBackgroundRes = ta.getResourceId(R.styleable.skin_skinSelectedBg, 0);
		ta.recycle();
		
		// pos is advanced only by the inner loop, which fills one row with up to columnCount
		// items; for 10 categories that gives rows of 4, 4 and 2. An empty category list adds no
		// rows.
		for (int pos = 0, max = categories.size(); pos < max;) {
			TableRow row = new TableRow(this);
			int col;
			for (col = 0; col < columnCount && pos < max; col++, pos++) {
				final CourseCategory category = categories.get(pos);
				View item = inflater.inflate(
						R.layout.course_category_item_mcampus, null, false);
				row.addView(item);
				TextView text = (TextView) item.findViewById(R.id.text);
				text.setOnClickListener(categoryClickListener);
				text.setTag(category);
				text.setText(category.getName());
				// The category with id 0 starts out selected and is remembered in allCategoryView;
				// all others get the normal background.
				if (category.getId() == 0) {
					allCategoryView = text;
					text.setBackgroundResource(selectedBackgroundRes);
				} else {
					text.setBackgroundResource(normalBackgroundRes);
				}
				
			}
			table.addView(row);
		}
	}

	/**
	 * Starts empty; loadCategories replaces it with the service's list before the table is built.
	 */
	private List<CourseCategory> categories = new ArrayList<CourseCategory>();

	// Restarts loading of the course list.
	void startListLoading() {
		listController.startLoading();
	}

	// Animates the search icon to the expanded height.
	void expandSearchIcon() {
		ObjectAnimator animator = ObjectAnimator.ofInt(new AnimHeight(this,
				searchIcon), "height", expandedHeight);
		animator.setDuration(50L);
		animator.start();
	}

	// Animates the search icon down to zero height.
	void collapseSearchIcon() {
		ObjectAnimator animator = ObjectAnimator.ofInt(new AnimHeight(this,
				searchIcon), "height", 0);
		animator.setDuration(50L);
		animator.start();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBusProvider.unregister(eventSubscriber);
	}
	
	@Override protected void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so each time it is set the list reloads once
		// rather than on every resume.
		if (needsRefresh) {
			needsRefresh = false;
			this.listController.reload();
		}
	}
	
	private boolean needsRefresh = false;

	CourseMostActivityHolder eventSubscriber;
}
