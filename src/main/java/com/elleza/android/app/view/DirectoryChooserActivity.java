/*
 * Lets the user walk the directory tree and return the directory currently shown. onCreate wires
 * the buttons and the list to listener classes that call back into the static helpers here, then
 * calls navigateTo on the start directory. navigateTo is the only place that sets currentDir: it
 * swaps the FileObserver and calls refreshFileList, which rebuilds entries and entryNames in the
 * same order. The observer stops in onPause and starts again in onResume.
 */
package com.elleza.android.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 选择一个可写的目录: 列出当前目录下的子目录, 可进入子目录、返回上一级、新建文件夹。
 * 确定后以 RESULT_OK 返回, 结果中 "selectedDir" 为所选目录的绝对路径。
 * 可选的 "initialDir" 为起始目录 (默认外部存储根目录), "newDirName" 为新建文件夹的名称。
 */
public class DirectoryChooserActivity extends BaseActivity {

    private static final String TAG = "DirectoryChooser";

    public static final String EXTRA_INITIAL_DIR = "initialDir";
    public static final String EXTRA_NEW_DIR_NAME = "newDirName";
    public static final String RESULT_SELECTED_DIR = "selectedDir";

    /** 当前显示的目录 */
    File currentDir;
    /** 当前目录下的子目录, 与列表各项一一对应 */
    File[] entries;

    /**
     * Folder name used by the create-folder step; set once in onCreate.
     */
    private String newDirName;
    private TextView pathView;
    private Button confirmButton;
    private ArrayAdapter<String> listAdapter;
    /**
     * The adapter's backing list; refreshFileList clears and refills this same instance, so the
     * adapter never needs to be replaced.
     */
    private final List<String> entryNames = new ArrayList<String>();
    /**
     * Watches only currentDir; navigateTo stops and replaces it, and it stays null until the first
     * successful navigateTo.
     */
    private FileObserver fileObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_directory_chooser);

        newDirName = getIntent().getStringExtra(EXTRA_NEW_DIR_NAME);
        // Whitespace-only names count as blank: for example "  " trims to length 0 and gets the
        // default name.
        if (newDirName == null || newDirName.trim().length() == 0) {
            newDirName = "新建文件夹";
        }

        pathView = (TextView) findViewById(R.id.dir_chooser_path);
        confirmButton = (Button) findViewById(R.id.dir_chooser_confirm);
        confirmButton.setOnClickListener(new DirectoryChooserConfirmListener(this));
        findViewById(R.id.dir_chooser_cancel).setOnClickListener(new DirectoryChooserCancelListener(this));
        findViewById(R.id.dir_chooser_up).setOnClickListener(new DirectoryChooserParentListener(this));
        findViewById(R.id.dir_chooser_new_folder).setOnClickListener(new DirectoryChooserCreateFolderListener(this));

        ListView listView = (ListView) findViewById(R.id.dir_chooser_list);
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entryNames);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new DirectoryChooserItemClickListener(this));

        String initial = getIntent().getStringExtra(EXTRA_INITIAL_DIR);
        // Without the extra, the list starts at the external storage root; if the start is null or
        // not a directory, it falls back to the app's private files directory.
        File start = initial != null ? new File(initial) : Environment.getExternalStorageDirectory();
        if (start == null || !start.isDirectory()) {
            start = getFilesDir();
        }
        // If start cannot be read, navigateTo returns early, so currentDir stays null and the list
        // stays empty.
        navigateTo(this, start);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped while paused; onResume restarts this same observer, which still watches the same
        // directory.
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fileObserver != null) {
            fileObserver.startWatching();
        }
    }

    /**
     * 是否是存在且可写的目录。
     */
    static boolean isWritableDirectory(File dir) {
        // False for null, a plain file, or a directory the app cannot write; refreshFileList uses
        // it to enable the confirm button.
        return dir != null && dir.isDirectory() && dir.canWrite();
    }

    /**
     * 以当前目录为结果返回并关闭。
     */
    static void confirmSelection(DirectoryChooserActivity activity) {
        Intent data = new Intent();
        // Returns currentDir, not a list item; refreshFileList enables the confirm button only
        // when currentDir is writable.
        data.putExtra(RESULT_SELECTED_DIR, activity.currentDir.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * 询问是否在当前目录中新建文件夹。
     */
    static void showCreateFolderDialog(DirectoryChooserActivity activity) {
        // The question names newDirName; both button listeners get the activity to act on.
        new AlertDialog.Builder(activity)
                .setTitle("新建文件夹")
                .setMessage("在当前目录中新建文件夹“" + activity.newDirName + "”?")
                .setPositiveButton("确定", new DirectoryChooserErrorDialogListener(activity))
                .setNegativeButton("取消", new DirectoryChooserDismissListener(activity))
                .create().show();
    }

    /**
     * 在当前目录中新建文件夹并进入它; 返回给用户看的结果说明 (成功或失败的原因)。
     */
    static String buildErrorMessage(DirectoryChooserActivity activity) {
        // Checks run in order and the first one that applies picks the text. For example, if an
        // entry named newDirName already exists, the answer is the "exists" text even when the
        // directory cannot be written.
        File dir = activity.currentDir;
        if (dir == null || activity.newDirName == null) {
            return "无法新建文件夹";
        }
        File newDir = new File(dir, activity.newDirName);
        if (newDir.exists()) {
            return "文件夹已存在";
        }
        if (!dir.canWrite()) {
            return "没有写入权限";
        }
        // mkdir also fails when the parent has vanished since it was listed, which gives the
        // generic failure text.
        if (!newDir.mkdir()) {
            return "新建文件夹失败";
        }
        // On success the chooser moves into the new folder, which re-lists it and points the
        // observer at it.
        navigateTo(activity, newDir);
        return "已新建文件夹";
    }

    static void logDebug(String format, Object... args) {
        // Formats with the device locale; a format that does not match args makes String.format
        // throw.
        Log.d(TAG, String.format(Locale.getDefault(), format, args));
    }

    /**
     * 进入目录: 列出子目录, 并监听它的变化。不可读的目录不进入。
     */
    static void navigateTo(DirectoryChooserActivity activity, File dir) {
        // A rejected target leaves currentDir, the observer and the list unchanged.
        if (dir == null || !dir.isDirectory() || !dir.canRead()) {
            return;
        }
        activity.currentDir = dir;
        // Stopping the old observer first means only one directory is watched at a time.
        if (activity.fileObserver != null) {
            activity.fileObserver.stopWatching();
        }
        activity.fileObserver = new DirectoryChooserFileObserver(activity, dir.getAbsolutePath());
        activity.fileObserver.startWatching();
        refreshFileList(activity);
    }

    /**
     * 重新读取当前目录的子目录列表 (按名称排序), 并更新路径和确定按钮。
     */
    static void refreshFileList(DirectoryChooserActivity activity) {
        File dir = activity.currentDir;
        if (dir == null) {
            return;
        }
        // Only subdirectories are listed; plain files never appear.
        File[] dirs = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory();
            }
        });
        // listFiles returns null on an I/O error or when access is refused; an empty array keeps
        // the sort and the loop working and clears the list.
        if (dirs == null) {
            dirs = new File[0];
        }
        // File.compareTo orders by path, and every entry has the same parent, so this sorts by
        // name.
        Arrays.sort(dirs);
        // entries and entryNames are rebuilt together, so list position i always matches
        // entries[i].
        activity.entries = dirs;
        activity.entryNames.clear();
        for (File f : dirs) {
            activity.entryNames.add(f.getName());
        }
        activity.listAdapter.notifyDataSetChanged();
        activity.pathView.setText(dir.getAbsolutePath());
        activity.confirmButton.setEnabled(isWritableDirectory(dir));
        logDebug("Listed %d directories in %s", dirs.length, dir.getAbsolutePath());
    }
}
