// A row of the placeholder lists (history, chat-room search, chat rooms).
package com.garmerio.android.entity.find;

/**
 * Placeholder row: the lists only count rows.
 */
public class Entity_MoreFindType {
}
