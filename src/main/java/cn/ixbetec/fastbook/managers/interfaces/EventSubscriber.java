package cn.ixbetec.fastbook.managers.interfaces;

/**
 * Marker for EventBus subscribers; the same as ActivityCallback.
 */
public interface EventSubscriber extends ActivityCallback {
}
