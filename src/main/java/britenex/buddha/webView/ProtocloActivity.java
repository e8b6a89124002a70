/*
 * Fills the shared HTML layout from the two intent extras. Back in the title bar closes the whole
 * screen, not just one step of the web history.
 */
package britenex.buddha.webView;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/** A legal page (user agreement, privacy policy): the URL (extra "url") in a WebView under its title (extra "user_protocol"). */
public class ProtocloActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("user_protocol"));
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        WebView web = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
