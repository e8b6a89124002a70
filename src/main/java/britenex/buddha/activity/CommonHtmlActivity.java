package britenex.buddha.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

/** A web page: loads extra "url" under the title "title_name". */
public class CommonHtmlActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(this, getIntent().getStringExtra("title_name"), getIntent().getStringExtra("url"));
    }

    /** Shows the page at url under title in the activity. */
    static void show(BaseActivity activity, String title, String url) {
        activity.setContentView(R.layout.activity_common_web);
        ((TextView) activity.findViewById(R.id.web_title)).setText(title);
        ((WebView) activity.findViewById(R.id.web_view)).loadUrl(url);
    }
}
