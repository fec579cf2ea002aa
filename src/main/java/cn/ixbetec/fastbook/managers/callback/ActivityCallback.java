package cn.ixbetec.fastbook.managers.callback;

/**
 * Marker, the same as managers.interfaces.ActivityCallback (which BaseAppCompatActivity checks).
 */
public interface ActivityCallback extends cn.ixbetec.fastbook.managers.interfaces.ActivityCallback {
}
