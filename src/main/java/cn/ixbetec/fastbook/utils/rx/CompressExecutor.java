package cn.ixbetec.fastbook.utils.rx;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor photo compression runs on: two threads, so compressing leaves the other work room.
 */
public class CompressExecutor {
    public static final Executor EXECUTOR = Executors.newFixedThreadPool(2);
}
