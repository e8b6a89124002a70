package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.base.BaseActivity;

/** A meditation explanation page: loads extra "Url" under extra "Title". */
public class Zen_Explain extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonHtmlActivity.show(this, getIntent().getStringExtra("Title"), getIntent().getStringExtra("Url"));
    }
}
