/*
 * Loads friend requests and shows them as a paged list. When there are none it falls back to
 * recommended users, and to an empty view when neither exists. Clicking an item opens a dialog
 * whose answer reaches handleDecision, which agrees or refuses through the friend service and
 * removes the row on success. Removing the last row starts a fresh load, and further pages come
 * from FriendRequestPageProvider.
 */
package com.elleza.android.module.news.view;

import android.app.AlertDialog;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.model.User;
import com.elleza.android.module.friend.service.FriendService;
import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.Titlebar;

import java.util.List;

/** 
 * @Description: 好友请求
 */
public class FriendRequestActivity extends BaseActivity {

    /**
     * emptyView and contentLayout are shown as alternatives by setEmptyVisible; inflater builds
     * the rows in FriendRequestAdapter.
     */
    ListEmptyView emptyView;
    LayoutInflater inflater;
    FrameLayout contentLayout;
    /**
     * Shared with FriendRequestPageProvider, which loads the later pages from it.
     */
    FriendService friendService = FriendServiceImpl.getInstance();
    FriendRequestAdapter requestAdapter;
    PopupManager progressHelper;
    Titlebar titlebar;

    /**
     * One listener handles both buttons and tells them apart by the which value; position is the
     * adapter index already shifted by the item click listener.
     */
    static void showRequestDialog(FriendRequestActivity activity, User user, int position) {
        FriendRequestDialogListener listener = new FriendRequestDialogListener(activity, user, position);
        new AlertDialog.Builder(activity).setPositiveButton("同意", listener).setNegativeButton("忽略"
                , listener).setIcon(android.R.drawable.ic_dialog_info).setTitle("好友请求").setMessage(new StringBuilder(String.valueOf(user.getName())).append("请求加你为好友").toString()).show();
    }

    void showFriendList(List<User> list) {
        FragmentTransaction tra = getSupportFragmentManager().beginTransaction();
        UserListBaseFragment fragmente = new FriendListFragment();
        fragmente.setUsers(list);
        // Replaces whatever fragment the main container holds, such as a request list, with a
        // FriendListFragment over the given users.
        tra.replace(R.id.news_friend_request_main_ll, fragmente);
        tra.commit();
    }

    void handleDecision(boolean agree, int id, int position) {
        String msg = null;
        if (agree) {
            msg = this.friendService.agreeFriend(id);
        } else {
            msg = this.friendService.refuseFriend(id);
        }
        // A null message from the service counts as success and removes the row at position; any
        // other value is shown as a toast and the row stays.
        if (msg == null) {
            removeRequest(position);
        } else {
            showToast(msg);
        }
    }

    /**
     * The page's users are appended to the existing requestAdapter without clearing it, and a new
     * ListPagerFragment then replaces whatever the main container held.
     */
    void showRequests(List<User> pageUsers) {
        ListPagerFragment fragment = new ListPagerFragment();

        int len = pageUsers.size();
        for (int i = 0; i < len; i++) {
            this.requestAdapter.add(pageUsers.get(i));
        }
        fragment.setAdapter(this.requestAdapter);
        View view = null;
        fragment.setEmptyView(view);
        fragment.setPageLoader(new FriendRequestPageProvider(this));
        fragment.setOnItemClickListener(new FriendRequestItemClickListener(this));
        
        FragmentTransaction tra = getSupportFragmentManager().beginTransaction();
        tra.replace(R.id.news_friend_request_main_ll, fragment);
        tra.commit();
    }

    /**
     * Passed straight to progressHelper, which must be set before the first call to loadRequests.
     */
    void setLoading(boolean loading) {
        this.progressHelper.toggleLoading(loading);
    }

    /**
     * position is an adapter index, already shifted past the header. When the last request goes,
     * loading is shown and loadRequests reloads from page 1.
     */
    void removeRequest(int position) {
        // The item is looked up first so that the object itself, not the index, is removed.
        this.requestAdapter.remove(this.requestAdapter.getItem(position));
        if (this.requestAdapter.isEmpty()) {
            setLoading(true);
            loadRequests();
        }
    }

    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The two views are exclusive: the empty view is visible exactly when the content layout is
     * gone.
     */
    void setEmptyVisible(boolean visible) {
        this.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /** 有好友请求时显示请求列表，否则显示推荐用户或空视图 */
    void loadRequests() {
        // Only page 1 is fetched here; later pages come through the page loader set in
        // showRequests.
        List<User> requests = this.friendService.getFriendRequests(1);
        if (requests == null || requests.isEmpty()) {
            List<User> friends = this.friendService.getRecommendedFriends();
            if (friends == null || friends.isEmpty()) {
                setEmptyVisible(true);
            } else {
                setEmptyVisible(false);
                showFriendList(friends);
            }
        } else {
            showRequests(requests);
        }
        // Loading is turned off on every path, including when removeRequest turned it on before
        // reloading.
        setLoading(false);
    }

}
