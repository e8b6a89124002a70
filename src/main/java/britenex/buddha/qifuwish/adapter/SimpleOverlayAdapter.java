/*
 * Gives BaseOverlayPageAdapter each page's view, inflated from item_wish_card using the
 * MyWishActivity it was built with.
 */
package britenex.buddha.qifuwish.adapter;

import android.view.LayoutInflater;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.interf.IWish;
import britenex.buddha.qifuwish.MyWishActivity;

/** The wish cards: each page is an item_wish_card. */
public class SimpleOverlayAdapter extends BaseOverlayPageAdapter {
    private final MyWishActivity activity;

    public SimpleOverlayAdapter(MyWishActivity activity, IWish callback) {
        super(activity, callback);
        this.activity = activity;
    }

    @Override
    protected View createItemView() {
        // With no parent passed, the layout's root gets no layout params from its XML attributes.
        return LayoutInflater.from(activity).inflate(R.layout.item_wish_card, null);
    }
}
