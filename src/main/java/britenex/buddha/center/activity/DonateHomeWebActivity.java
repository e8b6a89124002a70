/*
 * Opens the shared web screen on DONATE_HOME_URL. Before super.onCreate runs, it writes the
 * address and the donate title into its own Intent as the url and title_name extras.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.constant.HttpConstant;

/** A web page: HttpConstant.DONATE_HOME_URL under its title. */
public class DonateHomeWebActivity extends CommonHtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", HttpConstant.DONATE_HOME_URL).putExtra("title_name", getString(R.string.donate_home_title));
        super.onCreate(savedInstanceState);
    }
}
