package za.co.velnelin.util;

import android.content.Context;

/**
 * Runs before every Retrofit request; every parameter is already passed as a query, so it adds
 * nothing.
 */
public class RequestInterceptor implements retrofit.RequestInterceptor {

    public RequestInterceptor(Context context) {
    }

    @Override
    public void intercept(RequestFacade request) {
    }
}
