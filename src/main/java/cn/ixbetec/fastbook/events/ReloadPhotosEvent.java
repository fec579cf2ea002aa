package cn.ixbetec.fastbook.events;

/**
 * EventBus event without data.
 */
public class ReloadPhotosEvent {
}
