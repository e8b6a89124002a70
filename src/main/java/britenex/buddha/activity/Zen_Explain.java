/*
 * Builds its layout in code, as a vertical column with a title text above a web view, and loads
 * the Url extra into that view.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.base.BaseActivity;

/** A web page (extras "Title", "Url") under its title. */
public class Zen_Explain extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("Title"));
        WebView web = new WebView(this);
        page.addView(title);
        // A height of 0 with weight 1 lets the web view take all the height the title leaves.
        page.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        web.loadUrl(getIntent().getStringExtra("Url"));
    }
}
