/*
 * A source that adds nothing to DiscussFragmentTopicSource; DiscussListFragment picks it for mode
 * 2.
 */
package com.elleza.android.module.discuss.view;

final class PlainTopicSource extends DiscussFragmentTopicSource
{
  PlainTopicSource()
  {
  }
}
