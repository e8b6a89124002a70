/*
 * Reuses the web page screen by writing the mall address and title into its own Intent before
 * super.onCreate reads them.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.constant.HttpConstant;

/** A web page: HttpConstant.MALL_URL under its title. */
public class MallHtmlActivity extends CommonHtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, which reads these extras. It also replaces any url or
        // title the caller passed.
        getIntent().putExtra("url", HttpConstant.MALL_URL).putExtra("title_name", getString(R.string.mall_title));
        super.onCreate(savedInstanceState);
    }
}
