/*
 * Shows a course's homework in a pull-to-refresh list that loads from both ends. onAttach reads
 * the courseId argument and the host activity, onActivityCreated wires the list, adapter and
 * listeners, and onResume resets to page 0 and starts a load. LoadHomeworkThread writes page,
 * homeworks, units and teacherMode back into this fragment and posts UI changes through the shared
 * static handler. HomeworkUnitFilter sets unitId and restarts paging.
 */
package com.elleza.android.module.mygroup.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elleza.android.R;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity;
import com.elleza.android.module.mygroup.PullListBase;
import com.elleza.android.module.mygroup.UnitProvider;
import com.elleza.android.module.mygroup.service.model.Homework;
import com.elleza.android.module.mygroup.service.model.Unit;
import com.elleza.android.widegt.ListEmptyView;

import java.util.ArrayList;
import java.util.List;

public final class HomeworkListFragment extends PullListBase {

	View loadingView;
	ListEmptyView emptyView;

	
	/**
	 * Last page requested. LoadHomeworkThread raises it before each page request and lowers it
	 * again when that page comes back empty.
	 */
	int page = 0;
	int pageSize = 20;
	/**
	 * Backing list of the adapter, cleared by onResume and by the unit filter and appended to by
	 * AppendHomeworkRunnable.
	 */
	List<Homework> list = new ArrayList<Homework>();
	/**
	 * Page most recently returned by the service, handed from LoadHomeworkThread to
	 * AppendHomeworkRunnable.
	 */
	List<Homework> homeworks;
	HomeworkListAdapter adapter;
	
	int unitId=-1;
	List<Unit> units;
	
	/**
	 * Set by the initial load when the service's second value is 1; read by the adapter and the
	 * click listener.
	 */
	boolean teacherMode = false;
	NewMyGroupMainActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.widget_listpager_frag_mcampus, null, false);
	}

	LayoutInflater inflater;
	PullToRefreshListView listView3;

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		inflater = LayoutInflater.from(activity);
		this.courseId = this.getArguments().getInt("courseId");
		 emptyView = new ListEmptyView(this.getActivity());
		 // activity stays null under any other host, and setTabTip on it then fails inside the
		 // initial load's try block.
		 if(this.getActivity() instanceof NewMyGroupMainActivity){
				this.activity=(NewMyGroupMainActivity) this.getActivity();
			}
	}


	int courseId;

	@Override
	public void onActivityCreated(final Bundle bundle) {
		super.onActivityCreated(bundle);
		listView3 = (PullToRefreshListView) getView()
				.findViewById(R.id.listview);
		listView3.setShowIndicator(false);
		listView3.setBackgroundColor(0);
		loadingView = getView().findViewById(R.id.loading_v);
		listView3.setMode(Mode.BOTH);//下拉和上拉加载
		listView3.setOnRefreshListener(new HomeworkListRefreshListener(
				HomeworkListFragment.this));
		listView3.setOnItemClickListener(new HomeworkItemClickListener(
				HomeworkListFragment.this));
		this.adapter = new HomeworkListAdapter(HomeworkListFragment.this,
				getActivity(), list);
		listView3.setAdapter(this.adapter);
		this.bindListView(listView3, this.activity);
	}
	
	
	 void loadData(boolean downloadMore){
		 	//避免在主线程加载耗时资源
		 	new LoadHomeworkThread(HomeworkListFragment.this,downloadMore).start();
	   }

	/**
	 * Created when the class is loaded, so its posts run on the looper of the thread that first
	 * used the class.
	 */
	static final Handler handler = new Handler();

	@Override
	public void onResume() {
		super.onResume();
		loadingView.setVisibility(View.VISIBLE);
		this.page=0;
		this.list.clear();
		this.adapter.notifyDataSetChanged();
		this.loadData(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		notifyPageExit();
	}

	public UnitProvider createFilterCallback() {
		return new HomeworkUnitFilter(this);
	}

	

	

}
