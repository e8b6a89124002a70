package britenex.buddha.card.activity;

import britenex.buddha.base.BaseActivity;

/** The card wall (extras card_title, groupId, card_authority): a plain screen here (the code only names it as an Intent target). */
public class CardActivity extends BaseActivity {
}
