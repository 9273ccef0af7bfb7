/*
 * Maps the two tab title string resource ids to the user's word-package texts. The map is filled
 * once at construction, so the titles reflect the user info at the moment DiscussTabFragment is
 * created.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.R;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.main.service.model.WordPackage;

import java.util.HashMap;

final class TabTitleMap extends HashMap<Integer, String> {

  final DiscussTabFragment owner;
  
  TabTitleMap(DiscussTabFragment owner) {
    super(5);
    this.owner = owner;
    
    // 获取个性化词语
    final WordPackage wordPackage = StuApp.getUserInfo().getWordPackage();
    
    put(R.string.discuss_newTopic, wordPackage.getTopicTabbarNewQuestion());
    put(R.string.discuss_findTopic, wordPackage.getTopicTabbarDiscover());
  }
}
