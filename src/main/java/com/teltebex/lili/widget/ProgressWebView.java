/*
 * WebView that overlays a thin horizontal progress bar and keeps link navigation inside itself.
 * The bar is added as an absolutely positioned child. The chrome client hides it at 100 percent
 * and otherwise shows and updates it, and onScrollChanged moves it along with the scroll offset.
 * The view client disables the view while a page loads.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.weidriving.henghe.R;

import com.teltebex.lili.utils.ResourceUtil;

public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10, 0, 0));
        progressbar.setProgressDrawable(ResourceUtil.getDrawable(context,R.drawable.webview_progress_bar));
        addView(progressbar);
        setWebChromeClient(new MyWebChromeClient());
        setWebViewClient(new MyWebViewClient());
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if it was hidden and sets
            // its progress.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                } else {
                    progressbar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Stays disabled from page start until onPageFinished enables it again.
            view.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            view.setEnabled(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view.
            view.loadUrl(url);
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // LayoutParams resolves to AbsoluteLayout.LayoutParams because WebView extends
        // AbsoluteLayout. Setting x and y to the scroll offset keeps the bar pinned at the top of
        // what is on screen.
        AbsoluteLayout.LayoutParams lp = (LayoutParams) progressbar
                .getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
