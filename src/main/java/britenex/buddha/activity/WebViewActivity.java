/*
 * Shows a server page in a web view: the int extra protocolType both picks the title and is
 * appended to PROTOCOL_URL, so type 8 loads PROTOCOL_URL + "8" under the about string.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;

/** The app's protocol pages (extra "protocolType", 8 = about) under their title. */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // A missing extra gives 0, which leaves the title empty and loads PROTOCOL_URL + "0".
        int type = getIntent().getIntExtra("protocolType", 0);
        ((TextView) findViewById(R.id.web_title)).setText(type == 8 ? getString(R.string.about) : "");
        WebView web = findViewById(R.id.web_view);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(HttpConstant.PROTOCOL_URL + type);
    }
}
