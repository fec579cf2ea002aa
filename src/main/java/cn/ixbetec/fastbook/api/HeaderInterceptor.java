/*
 * Singleton OkHttp interceptor with a private constructor that hands every request to
 * ApiServices.applyHeaders, which adds the common headers and adjusts the response.
 */
package cn.ixbetec.fastbook.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * @功能 设置头
 */
final class HeaderInterceptor implements Interceptor {

    private static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    private HeaderInterceptor() { }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return ApiServices.applyHeaders(chain);
    }
}
