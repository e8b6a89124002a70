/*
 * Opens a titled web page. The static start methods pack the title and address into an Intent
 * under the keys "title" and "url". onCreate reads the same keys back, so both sides must keep
 * those names in step.
 */
package britenex.buddha.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/** A web page under its title. */
public class CommonWebActivity extends BaseActivity {

    /** Opens the page; shareUrl and the two flags are not used by this plain page. */
    public static void start(Context context, String title, String url, String shareUrl, boolean flag1, boolean flag2) {
        // The Intent is started from the given context.
        context.startActivity(new Intent(context, CommonWebActivity.class).putExtra("title", title).putExtra("url", url));
    }

    /** As above; the share type is not used by this plain page either. */
    public static void start(Context context, String title, String url, String shareUrl, boolean flag1, boolean flag2, int shareType) {
        // Delegates, so both overloads build exactly the same Intent.
        start(context, title, url, shareUrl, flag1, flag2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        WebView web = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of an outside
        // browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
