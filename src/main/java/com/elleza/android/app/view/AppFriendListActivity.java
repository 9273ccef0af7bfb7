/*
 * Shows the user's friends in an alphabetically indexed list, topped by a header with a search box
 * and up to three recent-friend shortcuts. onCreate reads the "type" extra into mode, opens a
 * friend cursor from FriendServiceImpl and calls loadContacts. loadContacts copies each cursor row
 * into friends, rebuilds the AlphabetIndexer and, for full database loads, brings the cached
 * recent friends in line with current data. The listener and runnable classes in this package read
 * and write the package-private fields directly. Refresh and search swap cursor, clear friends and
 * call loadContacts again, and bindRecentFriends redraws the header shortcuts; mode decides what a
 * tapped friend does.
 */
package com.elleza.android.app.view;

import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.app.model.User;
import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppFriendListActivity extends BaseActivity {

    ImageButton alphabetButton;
    RelativeLayout sectionToastLayout;
    TextView sectionToastText;
    AppFriendListAdapter adapter;
    AlphabetIndexer indexer;
    LinearLayout titleLayout;
    WjPullToRefreshListView contactsListView;
    PopupManager progressDialog;
    Cursor cursor;
    EditText searchEdit;
    View recentHeaderView;
    TextView titleView;
    /**
     * Taken from the "type" extra, 0 when it is absent. The click listeners act only on 1, 2 and
     * 3; in mode 0 a row tap only records a recent friend and a header shortcut tap does nothing.
     */
    int mode;
    /**
     * loadContacts only appends to this list, so every caller that reloads clears it first to
     * avoid duplicate rows.
     */
    List<FriendModel> friends = new ArrayList<FriendModel>();
    /**
     * Section letters for the AlphabetIndexer, with "#" first. loadContacts maps any sort key that
     * does not start with a Latin letter to "#".
     */
    String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    int lastFirstVisibleItem = -1;
    /**
     * Source and store of the cached recent-friend list that loadContacts, bindRecentFriends, the
     * search and the row-click listener read and update.
     */
    UserInfoDataHolder userInfoHolder = StuApp.getUserInfo();
    /**
     * Shared by the three header shortcuts; it reads the "id,name" tag that bindFriendItem puts on
     * each one.
     */
    View.OnClickListener itemClickListener = new FriendItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_friends_list);

        Titlebar titlebar = (Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn();
        titlebar.setTitleName("好友列表");
        // The right title button is the only way to refresh, because pull-to-refresh is switched
        // off below.
        titlebar.getReghtBtn().setImageResource(R.drawable.app_button_refresh_mcampus);
        titlebar.getReghtBtn().setOnClickListener(this.titleRightClickListener);

        // Example: an intent with type=2 sets mode 2, so a tapped friend opens a private letter.
        mode = this.getIntent().getIntExtra("type", 0);
        // In pick mode 1 the back button shows a close icon instead.
        if (mode == 1) {
            ((ImageButton) findViewById(R.id.back)).setImageDrawable(getResources().getDrawable(R.drawable.app_button_close_mcampus));
        }

        adapter = new AppFriendListAdapter(this, friends);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        sectionToastLayout = (RelativeLayout) findViewById(R.id.section_toast_layout);
        titleView = (TextView) findViewById(R.id.title);
        sectionToastText = (TextView) findViewById(R.id.section_toast_text);
        alphabetButton = (ImageButton) findViewById(R.id.alphabetButton);

        ((ViewGroup.MarginLayoutParams) this.alphabetButton.getLayoutParams()).setMargins(0,
                DensityUtil.dpToPx(this, 35.0F), 0, 0);
        alphabetButton.requestLayout();

        contactsListView = (WjPullToRefreshListView) findViewById(R.id.contacts_list_view);
        contactsListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // This cursor is the one loadContacts reads and the indexer wraps. Refresh and search
        // later replace it.
        cursor = new FriendServiceImpl().getFriendCursor();
        // Loads before the adapter is attached.
        loadContacts(true);
        ListView lv = contactsListView.getRefreshableView();
        // The header is inflated without a parent so it can be added to the ListView. It carries
        // the search box whose button starts SearchClickListener.
        if (recentHeaderView == null) {
            recentHeaderView = LayoutInflater.from(this).inflate(R.layout.app_friends_recently, null);
            View searchBar = recentHeaderView.findViewById(R.id.search_ic);
            searchEdit = (EditText) searchBar.findViewById(R.id.et_keyword);
            searchEdit.setHint("在好友中搜索");
            ((ImageView) searchBar.findViewById(R.id.btn_search)).setOnClickListener(searchClickListener);
        }
        // The header becomes list position 0, which is why ItemClickListener ignores position 0.
        lv.addHeaderView(recentHeaderView);
        // Attached even with no friends yet, so a refresh fills the list in place.
        this.contactsListView.setAdapter(adapter);
        this.contactsListView.setOnScrollListener(new AppFriendListScrollListener(this));
        this.alphabetButton.setOnTouchListener(new AppFriendListTouchListener(this));
        this.contactsListView.setOnItemClickListener(new ItemClickListener(this));

        // Passing null makes bindRecentFriends use the cached recent list.
        bindRecentFriends(null);
    }

    // isDb 时需要核对缓存的最近好友
    void loadContacts(boolean isDb) {
        // Keyed by friend id. It holds the fresh row model for each cached recent friend that
        // still appears in the cursor.
        SparseArray<FriendModel> matchRecentFriendModels = new SparseArray<FriendModel>();
        List<FriendModel> cachedRecentFriends = null;
        // Only database loads compare against the cache. Search passes false, so its partial
        // results never rewrite the recents.
        if (isDb) cachedRecentFriends = userInfoHolder.getRecentFriend();
        boolean hasRecentFriendLabelChanged = false;
        try {
            if (this.cursor.moveToFirst()) {
                do {
                    String name = this.cursor.getString(this.cursor.getColumnIndex("name"));
                    String sortKey = this.cursor.getString(this.cursor.getColumnIndex("sort_key"));
                    this.alphabetButton.getHeight();
                    // Only the first letter of the sort key is kept, so "zhang" becomes "Z" and
                    // "3abc" falls to "#". An empty or null sort_key throws here, and the catch
                    // below ends the loop with only the rows read so far.
                    sortKey = sortKey.substring(0, 1).toUpperCase(Locale.getDefault());
                    if (!(sortKey.matches("[A-Z]"))) sortKey = "#";
                    FriendModel m = new FriendModel();
                    m.setName(name);
                    m.setSortKey(sortKey);
                    m.setUrl(this.cursor.getString(this.cursor.getColumnIndex("icon")));
                    m.setId(this.cursor.getInt(this.cursor.getColumnIndex("_id")));
                    m.setGender(this.cursor.getInt(this.cursor.getColumnIndex("sex")));
                    m.setType(this.cursor.getString(this.cursor.getColumnIndex("user_type")));
                    this.friends.add(m);

                    // 刷新加载数据库缓存时，对缓存的最近好友信息匹配
                    if (isDb && cachedRecentFriends != null) {
                        for (FriendModel rfm : cachedRecentFriends) {
                            // Matching is by id. A differing name, for example a cached "Li"
                            // against a current "Li Ming" for id 7, marks the cache for saving.
                            if (rfm.getId() != m.getId()) continue;
                            String oldName = rfm.getName();
                            String newName = m.getName();
                            if (!((oldName == null) ? (newName == null) : oldName.equals(newName)))
                                hasRecentFriendLabelChanged = true;
                            matchRecentFriendModels.put(rfm.getId(), m);
                        }
                    }
                } while (this.cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果最近好友标签有变化，重新保存
        int oldSize = (cachedRecentFriends == null) ? 0 : cachedRecentFriends.size(), curSize = matchRecentFriendModels.size();
        if (isDb && (hasRecentFriendLabelChanged || oldSize != curSize)) {
            List<FriendModel> recentList = new ArrayList<FriendModel>();
            if (cachedRecentFriends != null) {
                // Keeps the cached order but stores the fresh models, so names and icons are
                // updated and vanished friends are dropped.
                for (FriendModel rfm : cachedRecentFriends) {
                    FriendModel matchModel = matchRecentFriendModels.get(rfm.getId());
                    if (matchModel != null) recentList.add(matchModel);
                }
            }
            userInfoHolder.setRecentFriend(recentList);
        }
        // Ties the cursor's lifecycle to this activity.
        startManagingCursor(this.cursor);
        int sortKeyIndex = this.cursor.getColumnIndex("sort_key");
        // The indexer reads the cursor's raw sort_key column, not the normalized keys stored on
        // the models.
        this.indexer = new AlphabetIndexer(this.cursor, sortKeyIndex, alphabet);
        adapter.setSectionIndexer(indexer);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    // 最近联系人图标绑定
    void bindRecentFriends(List<FriendModel> friends) {
        // A search passes its own matches, which may be an empty list that hides every shortcut.
        if (friends == null) friends = userInfoHolder.getRecentFriend();
        int size = friends == null ? 0 : friends.size();
        TextView label1 = (TextView) recentHeaderView.findViewById(R.id.app_friends_recently_banner_1);
        TextView label2 = (TextView) recentHeaderView.findViewById(R.id.app_friends_recently_banner_2);
        // The two banner labels show only when there is at least one recent friend.
        if (size == 0) {
            label1.setVisibility(View.GONE);
            label2.setVisibility(View.GONE);
        } else {
            label1.setVisibility(View.VISIBLE);
            label2.setVisibility(View.VISIBLE);
        }

        // Shortcuts a, b and c show the first three entries, and any after that are ignored.
        // Example: with 2 friends, a and b are shown and c is hidden.
        LinearLayout aLayout = (LinearLayout) this.recentHeaderView.findViewById(R.id.app_friends_recently_item_a);
        if (size > 0) {
            aLayout.setVisibility(View.VISIBLE);
            HeadView headA = (HeadView) recentHeaderView.findViewById(R.id.app_friends_list_icon_a);
            TextView nameA = (TextView) recentHeaderView.findViewById(R.id.app_friends_list_name_a);
            bindFriendItem(aLayout, headA, nameA, friends.get(0));
        } else aLayout.setVisibility(View.GONE);

        LinearLayout bLayout = (LinearLayout) this.recentHeaderView.findViewById(R.id.app_friends_recently_item_b);
        if (size > 1) {
            bLayout.setVisibility(View.VISIBLE);
            HeadView headB = (HeadView) recentHeaderView.findViewById(R.id.app_friends_list_icon_b);
            TextView nameB = (TextView) recentHeaderView.findViewById(R.id.app_friends_list_name_b);
            bindFriendItem(bLayout, headB, nameB, friends.get(1));
        } else bLayout.setVisibility(View.GONE);

        LinearLayout cLayout = (LinearLayout) this.recentHeaderView.findViewById(R.id.app_friends_recently_item_c);
        if (size > 2) {
            cLayout.setVisibility(View.VISIBLE);
            HeadView headC = (HeadView) recentHeaderView.findViewById(R.id.app_friends_list_icon_c);
            TextView nameC = (TextView) recentHeaderView.findViewById(R.id.app_friends_list_name_c);
            bindFriendItem(cLayout, headC, nameC, friends.get(2));
        } else cLayout.setVisibility(View.GONE);
    }

    /**
     * The "id,name" tag is split on commas by FriendItemClickListener, so a name that contains a
     * comma comes back cut at its first comma.
     */
    private void bindFriendItem(LinearLayout wrapparLayout, HeadView head, TextView name, final FriendModel m) {
        wrapparLayout.setTag(m.getId() + "," + m.getName());
        wrapparLayout.setOnClickListener(this.itemClickListener);
        // The HeadView gets a User built from the model, with its role taken from the type label.
        head.setHeadView(new User(m.getId(), m.getName(), m.getUrl(), Role.fromLabel(m.getType()), m.getGender()));
        name.setText(m.getName());
    }

    // 好友名称或拼音中是否包含关键字；关键字为空时视为匹配
    static boolean containFriendKeyword(FriendModel m, String keyword) {
        if (keyword == null || keyword.trim().length() == 0) return true;
        // Only the keyword is upper-cased; name and pinyin are compared as stored. If getPinYin
        // returned "ZHANGSAN", the keyword "zhang" would match through it. Pinyin is checked only
        // when the name is not blank, and a null model never matches a non-blank keyword.
        String upperKeyword = keyword.toUpperCase(Locale.getDefault());
        if (m != null) {
            String name = m.getName();
            if (name != null && name.trim().length() != 0) {
                if (name.indexOf(upperKeyword) != -1) return true;
                String pinYin = m.getPinYin();
                if (pinYin != null && pinYin.trim().length() != 0 && pinYin.indexOf(upperKeyword) != -1) return true;
            }
        }
        return false;
    }

    /**
     * Field initializers run during construction, so both listeners exist before onCreate attaches
     * them.
     */
    private View.OnClickListener titleRightClickListener = new RefreshClickListener(this);

    private View.OnClickListener searchClickListener = new SearchClickListener(this);
}
