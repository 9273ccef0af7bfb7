/*
 * Empty marker event with no state; posting it only signals its type.
 */
package com.elleza.android.app.eventbus;

public class TopicDeleteEvent {
}
