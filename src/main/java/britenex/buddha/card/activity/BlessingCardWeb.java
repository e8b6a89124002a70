/*
 * Opens the shared web screen on BLESSING_CARD_URL. Before super.onCreate runs, it writes the
 * address and the blessing card title into its own Intent as the url and title_name extras.
 */
package britenex.buddha.card.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.constant.HttpConstant;

/** A web page: HttpConstant.BLESSING_CARD_URL under its title. */
public class BlessingCardWeb extends CommonHtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", HttpConstant.BLESSING_CARD_URL).putExtra("title_name", getString(R.string.blessing_card_title));
        super.onCreate(savedInstanceState);
    }
}
