/*
 * An ExamFragment subclass that builds its own dependencies from the fragment arguments and shows
 * a paged exam list in a child fragment. onCreate reads courseId, creates the repository,
 * inflater, adapter and downloader, wraps the adapter in a ListPagerFragment with an empty view,
 * and adds it to the content container. Only then does it call the parent's onCreate. onCreateView
 * falls back to its own layout when the parent returns no view, and onViewCreated connects the
 * downloader to the download state listener.
 */
package com.elleza.android.module.mygroup;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.R;
import com.elleza.android.app.download.DownloadControllerImpl;
import com.elleza.android.module.mygroup.service.impl.OrmCourseProgressRepository;
import com.elleza.android.module.mygroup.service.model.Exam;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;

import java.util.ArrayList;

public final class ExamListFragment extends ExamFragment {

    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may supply the view; only a null result causes exam_mainlist_mcampus to be
        // inflated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.exam_mainlist_mcampus, container, false);
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs downloader to exist already. It is created in onCreate.
        downloader.setListener(downloadStateListener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without the key, or with a value of the wrong type, courseId keeps its existing
            // value.
            if (arguments.containsKey("courseId")) {

                try {
                    courseId = arguments.getInt("courseId");
                } catch (ClassCastException e) {
                    Log.e("ExamListFragment_",
                            "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }

        activity = getActivity();
        examService = OrmCourseProgressRepository.create();
        inflater = LayoutInflater.from(activity);
        examAdapter = new ExamListAdapter(this, new ArrayList<Exam>());
        // Every field the parent relies on is assigned before super.onCreate at the end.
        downloader = DownloadControllerImpl.create(3);
        ListPagerFragment listPagerFragment = ListPagerFragment.newInstance(examAdapter,
                refreshListener);

        ListEmptyView emptyView = new ListEmptyView(getActivity());
        emptyView.setTitle("暂无试卷");
        emptyView.setImgSrc(R.drawable.nodata_course_ware_mcampus);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // setEmptyView returns the fragment that is added to content_fl below; listView keeps that
        // reference.
        listView = listPagerFragment.setEmptyView(emptyView);

        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.content_fl, listView);
        // commit schedules the transaction on the fragment manager rather than running it
        // immediately.
        transaction.commit();

        super.onCreate(savedInstanceState);
    }
}
