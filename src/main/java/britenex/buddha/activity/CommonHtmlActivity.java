package britenex.buddha.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/** A web page (extra "url") under its title (extra "title_name"). */
public class CommonHtmlActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("title_name"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
