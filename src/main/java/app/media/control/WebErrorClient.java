/*
 * A WebViewClient that replaces both page-load error callbacks: the older one has an empty body,
 * and the request-based one, for API 23 and up, reads the error code, description and URL into
 * locals.
 */
package app.media.control;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebErrorClient extends WebViewClient {
    public WebErrorClient(WebClientHost host) {
    }

    /**
     * The older callback; with an empty body, the load error is neither shown nor logged here.
     */
    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl)
    {
    }

    /**
     * TargetApi only silences lint; this overload and WebResourceError exist from API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError errorResponse)
    {
        final int statusCode             = errorResponse.getErrorCode();
        final String description         = errorResponse.getDescription().toString();
        final CharSequence failingUrl    = request.getUrl().toString();

    }
}
