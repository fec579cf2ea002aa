package cn.ixbetec.fastbook;

import cn.ixbetec.fastbook.server.BackendServer;

/** The app as tests run it: the backend stand-in is up and the app's settings point at it first. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        BackendServer.get();
        super.onCreate();
    }
}
