/*
 * Draws each Exam row of the exam list: chapter label, title, format, size, then the update marker
 * and download state. A view passed back by the list is reused instead of inflated again. The
 * owning ExamFragment supplies the inflater, the downloader and bindExamItem, which draws the
 * state-specific parts.
 */
package com.elleza.android.module.mygroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.mygroup.service.model.Exam;

import java.util.List;

final class ExamListAdapter extends ArrayAdapter<Exam> {
    final ExamFragment owner;

    public ExamListAdapter(ExamFragment owner, List list) {
        super(owner.activity, R.layout.exam_list_item_mcampus, 0, list);
        this.owner = owner;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {

        if (view == null) {
            view = owner.inflater.inflate(R.layout.exam_list_item_mcampus, null, false);
        }

        Exam exam = getItem(position);
        TextView textView = (TextView) view.findViewById(R.id.chapter_text);
        int unit = exam.getUnit();
        // Unit 0 shows the comprehensive label; any other unit n shows as chapter n, e.g. unit 3
        // becomes 第3章.
        String text = unit == 0 ? "综合" : new StringBuilder("第").append(unit).append("章").toString();
        textView.setText(text);
        ((TextView) view.findViewById(R.id.name_tv)).setText(exam.getTitle());
        ((TextView) view.findViewById(R.id.type_tv)).setText((new StringBuilder("格式: ")).append(exam.getFormat()).toString());
        ((TextView) view.findViewById(R.id.progress_tv)).setText((new StringBuilder("大小: ")).append(ExamFragment.formatNumber(exam.getSize())).toString());
        ImageView opeIv = (ImageView) view.findViewById(R.id.ope_iv);
        // The Exam is stored on the icon so click handlers can read it back through getTag.
        opeIv.setTag(exam);
        int localVersion = owner.downloader.getVersion(exam.getId());
        ImageView refreshIv = (ImageView) view.findViewById(R.id.update_tips);
        // The marker shows when the server version is newer than the local one or the downloader
        // reports status 4; in that case markFailed is called with the server version.
        if (exam.getVersion() > localVersion || owner.downloader
                .getStatus(exam.getId()) == 4) {
            refreshIv.setVisibility(View.VISIBLE);
            owner.downloader.markFailed(exam.getId(), exam.getVersion());
        } else {
            refreshIv.setVisibility(View.GONE);
        }
        // Status is read after the markFailed call above, so it reflects that call.
        int status = owner.downloader.getStatus(exam.getId());
        int progressInfo[] = owner.downloader.getProgress(exam.getId());

        // A status of 1 makes drawing the row start the downloader.
        if (status == 1) {
            owner.downloader.startDownloader();
        }

        owner.bindExamItem(view, status, progressInfo);

        return view;
    }
}
