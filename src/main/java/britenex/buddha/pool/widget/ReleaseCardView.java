/*
 * Inflates view_release_card into itself and fills the picture, name and price from a
 * RewardTypeBean. The price is shown divided by 100 in whole units, so a price of 1999 shows as
 * 19, while a click on the give button reports the undivided price. Clicks reach the listener set
 * by setClickLisenter along with the card's position, the wallet pay type and the trimmed text of
 * the name edit, which setDonaterName can prefill. With no listener set, clicks are ignored.
 */
package britenex.buddha.pool.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.RewardTypeBean;
import britenex.buddha.manage.ImageLoadingManage;

/** One offering card of ReleaseAnimalDialog: its picture, name and price, the donor's name, and the give button. */
public class ReleaseCardView extends LinearLayout {

    public interface ReleaseClickLisenter {
        void onCardSelect(int pos, int type, int price, String userName);
    }

    /** Offerings are paid from the wallet (pay type 1, as the other wallet payments). */
    private static final int PAY_TYPE_WALLET = 1;

    private final EditText nameEdit;
    private ReleaseClickLisenter clickLisenter;

    public ReleaseCardView(Context context, int position, RewardTypeBean bean, String pageSource) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_release_card, this, true);
        ImageView img = findViewById(R.id.card_img);
        // A nonzero drawable id wins, and only a bean whose drawable id is 0 falls back to loading
        // its picture URL.
        if (bean.getDrawable() != 0) {
            img.setImageResource(bean.getDrawable());
        } else {
            ImageLoadingManage.loadImage(context, bean.getPicUrl(), img);
        }
        ((TextView) findViewById(R.id.card_name)).setText(bean.getDishName());
        ((TextView) findViewById(R.id.card_price)).setText(bean.getPrice() / 100 + context.getString(R.string.quan));
        nameEdit = findViewById(R.id.card_name_edit);
        findViewById(R.id.card_give).setOnClickListener(v -> {
            if (clickLisenter != null) {
                // position is the value given at construction, so the card keeps reporting it even
                // if the list around it changes later.
                clickLisenter.onCardSelect(position, PAY_TYPE_WALLET, bean.getPrice(), nameEdit.getText().toString().trim());
            }
        });
    }

    public void setClickLisenter(ReleaseClickLisenter clickLisenter) {
        this.clickLisenter = clickLisenter;
    }

    public void setDonaterName(String name) {
        nameEdit.setText(name);
    }

    public EditText getNameEditText() {
        return nameEdit;
    }
}
