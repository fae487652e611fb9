/*
 * Error callback for OkHttpManager requests that stops an optional SwipeRefreshLayout's spinner
 * and toasts either a timeout message or a generic network message.
 */
package app.http;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.teltebex.lili.utils.ToastUtil;
import com.teltebex.lili.utils.http.OkHttpManager;
import com.weidriving.henghe.R;

import java.io.IOException;

/**
 * Shows a request's network failure and stops the list's refresh indicator.
 */
public class RequestErrorListener implements OkHttpManager.ErrorListener {

    private final Context context;
    private final SwipeRefreshLayout refreshLayout;

    public RequestErrorListener(Context context) {
        // With no refresh layout, a failure only shows the toast.
        this(context, null);
    }

    public RequestErrorListener(Context context, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onErrorResponse(IOException error) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (context != null) {
            // OkHttpTimeoutError picks net_timeout and any other IOException gets net_error; a
            // null context skips the toast, but the spinner is still stopped above.
            ToastUtil.show(context, error instanceof OkHttpManager.OkHttpTimeoutError
                    ? R.string.net_timeout : R.string.net_error);
        }
    }
}
