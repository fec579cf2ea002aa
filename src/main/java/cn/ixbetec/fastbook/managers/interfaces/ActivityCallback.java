package cn.ixbetec.fastbook.managers.interfaces;

/**
 * Marker: BaseAppCompatActivity registers activities implementing it on the default EventBus in
 * onCreate and unregisters them in onDestroy.
 */
public interface ActivityCallback {
}
