/*
 * Shows a web page. onCreate reads the title and address from the starting Intent, sets the title
 * bar and loads the address into a WebView. A plain WebViewClient keeps followed links inside this
 * screen. MallHtmlActivity depends on these extras being read during onCreate.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/** A web page: loads the extra "url" in a WebView under the title in the extra "title_name". */
public class CommonHtmlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("title_name"));
        // The back arrow closes the screen instead of stepping back through the page's history.
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        WebView web = findViewById(R.id.web_view);
        // Without a client, followed links would be handed to an outside browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
