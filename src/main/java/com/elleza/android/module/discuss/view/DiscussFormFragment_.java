/*
 * Completes DiscussFormFragment by supplying its root view and binding its widgets and listeners.
 * onCreateView keeps the superclass view if there is one and otherwise inflates the form layout,
 * storing the result in rootView. onViewCreated then reads child views from rootView into the
 * inherited fields, so the two callbacks must run in that order. It wires the clear and open
 * buttons, binds the photo picker to the attach button and hides the picture, counter and emoji
 * panels. Each emoji button gets a listener holding its running index into the parser's face
 * names. A watcher on the content field tracks its length.
 */
package com.elleza.android.module.discuss.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.util.FaceParser;
import com.elleza.android.util.PhotoPicker;

public final class DiscussFormFragment_ extends DiscussFormFragment {

    private View rootView;

    /**
     * Returns null until onCreateView has stored a view, so the optional controls below are then
     * skipped instead of failing.
     */
    private View findChildView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view takes priority. The form layout is inflated only if it returns null,
        // with attachToRoot false because the fragment manager adds the view to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.discuss_form_mcampus, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachImage = (ImageView) findChildView(R.id.discuss_picture);
        attachPanel = (RelativeLayout) findChildView(R.id.discuss_picture_container);
        mentionText = (TextView) findChildView(R.id.at_content);
        contentEdit = (TextView) findChildView(R.id.discuss_content);
        countView = (TextView) findChildView(R.id.discuss_tips);
        emojiPanel = (RelativeLayout) findChildView(R.id.chatting_img_container);
        attachButton = (ImageButton) findChildView(R.id.btn_discuss_picture);
        friendPanel = (LinearLayout) findChildView(R.id.smiley_icon_list);
        mentionPanel = (RelativeLayout) findChildView(R.id.chatting_at_container);

        // Each of these five controls is optional. A listener is set only when the layout contains
        // that id.
        View v1 = findChildView(R.id.chatting_at_display_cancel);
        if (v1 != null) {
            v1.setOnClickListener(new ClearMentionClickListener(this));
        }

        v1 = findChildView(R.id.btn_discuss_at);
        if (v1 != null) {
            v1.setOnClickListener(new DiscussFormMentionListener(this));
        }

        v1 = findChildView(R.id.chatting_img_display_cancel);
        if (v1 != null) {
            v1.setOnClickListener(new ClearImageClickListener(this));
        }

        v1 = findChildView(R.id.btn_discuss_face);
        if (v1 != null) {
            v1.setOnClickListener(new DiscussFormImageListener(this));
        }

        v1 = findChildView(R.id.discuss_picture_display_cancel);
        if (v1 != null) {
            v1.setOnClickListener(new ClearPictureClickListener(this));
        }

        // The picker is bound to attachButton, which must be present in the layout, and this
        // fragment is passed along with it.
        attachmentHelper = new PhotoPicker(getActivity());
        attachmentHelper.bindPickerClick(attachButton, this);
        attachPanel.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
        textProcessor = new FaceParser(getActivity());
        // quickTexts refers to the parser's faceNames, so the index each emoji listener gets below
        // selects an entry of that list.
        quickTexts = textProcessor.faceNames;
        emojiPanel.setVisibility(View.GONE);
        // i counts emoji buttons across all rows and is not reset per row. For example, with rows
        // of seven RelativeLayout cells, the first cell of the second row gets index 7. Children
        // that are not RelativeLayout do not advance i.
        int i = 0;
        LinearLayout layout1 = (LinearLayout) friendPanel.findViewById(R.id.smiley_icon_lines);
        int j = layout1.getChildCount();
        int k = 0;
        while (k < j) {
            LinearLayout layout2 = (LinearLayout) layout1.getChildAt(k);
            int l = 0;
            while (l < layout2.getChildCount()) {
                View v = layout2.getChildAt(l);
                if ((v instanceof RelativeLayout)) {
                    RelativeLayout layout3 = (RelativeLayout) v;
                    // This assumes the first child of every RelativeLayout cell is an ImageButton,
                    // since the cast fails otherwise.
                    ImageButton btn = (ImageButton) layout3.getChildAt(0);
                    btn.setOnClickListener(new InsertTextClickListener(this, i));
                    i++;
                }
                l++;
            }
            k++;
        }
        // Added after the loop, once contentEdit has been read from rootView.
        contentEdit.addTextChangedListener(new ContentLengthWatcher(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
