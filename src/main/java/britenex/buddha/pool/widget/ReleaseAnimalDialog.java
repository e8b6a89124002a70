/*
 * A full-width dialog that shows one ReleaseCardView per reward type in an IndicatorViewPager and
 * runs the payment for the card the user picks. onCreate sets the layout, registers with EventBus,
 * then calls initViews, initPages and initPageListener in that order, because each step uses what
 * the one before it set up. onCardSelect stores the chosen index, pay type and amount, then either
 * saves a new merit-owner name or asks CapitalPayPresenter for the balance. The presenter answers
 * through the ICapitalPayV callbacks: onCapitalUserResult pays or sends the user to recharge, and
 * onCapitalPayResult plays the reward GIF and dismisses the dialog. donaterName is shared by all
 * cards and is kept current by their text watchers.
 */
package britenex.buddha.pool.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.RewardTypeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.view.EditTextWithDel;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class ReleaseAnimalDialog extends Dialog implements ReleaseCardView.ReleaseClickLisenter, ICapitalPayV {
    private Indicator indicator;
    private ViewPager viewPager;
    private ImageView rightSlide, leftSlide;
    private ImageView deleteImg;
    private RelativeLayout layout;

    /**
     * Replaced by the constructor argument; there is one page and one tab for each entry.
     */
    private List<RewardTypeBean> rewardTypes = new ArrayList<>();
    /**
     * Cards built in initPages for ReleasePagerAdapter; the pages shown by indicatorAdapter are
     * built separately in getViewForPage.
     */
    private List<View> pageViews;
    private IndicatorViewPager indicatorViewPager;
    private ReleasePagerAdapter pagerAdapter;
    private ReleaseCardView cardView;
    private int initialIndex = 0;
    private String pageSource = "";
    /**
     * Starts from the merit owner's name or the logged-in user's name, is rewritten whenever a
     * card's name field is edited, and is sent with event 333 after a capital action succeeds.
     */
    private String donaterName = "";
    private GifImageView rewardGif;

    private CapitalPayPresenter presenter;
    /**
     * When false, a balance that is too low does not open the recharge screen; event 424 clears it
     * and queryCapital sets it again.
     */
    private boolean payEnabled = true;
    /**
     * selectedIndex, payType, amount and inputName are written by onCardSelect and read later by
     * onCapitalUserResult when it places the payment.
     */
    private int selectedIndex = 0;
    private int payType = 1;
    private int amount = 0;
    private String inputName = "";
    private MeritOwnerBean meritOwner;

    /**
     * The dialog calls onPayNeeded when event 424 arrives and when onCardSelect starts saving a
     * new owner name.
     */
    public interface ReleaseCallback {
        void onSelect(int position, int billName, int price, String inputName);

        void onClose();

        void onPayNeeded();
    }


    /**
     * Only stores the arguments; views, pages and the presenter are created in onCreate.
     */
    public ReleaseAnimalDialog(@NonNull Context context, List<RewardTypeBean> rewardTypes, MeritOwnerBean meritOwner, int initialIndex, String pageSource) {
        super(context, R.style.Dialog_Transparent_Bg);
        this.rewardTypes = rewardTypes;
        this.initialIndex = initialIndex;
        this.pageSource = pageSource;
        this.meritOwner = meritOwner;
    }

    /**
     * Needs indicator and viewPager from initViews, and creates the presenter that the event and
     * result handlers check for null.
     */
    private void initPages() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < rewardTypes.size(); i++) {
            cardView = new ReleaseCardView(getContext(), i, rewardTypes.get(i), pageSource);
            cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cardView.setClickLisenter(this);

            pageViews.add(cardView);
        }
        pagerAdapter = new ReleasePagerAdapter();
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The offscreen limit is set to the number of rewards, so every card page stays created
        // instead of being destroyed and recreated while swiping.
        indicatorViewPager.setPageOffscreenLimit(rewardTypes.size());
        indicatorViewPager.setAdapter(indicatorAdapter);
        indicatorViewPager.setCurrentItem(initialIndex, false);
        presenter = new CapitalPayPresenter(getContext(), this);

        // Name priority is the app-wide merit owner's name if it is non-empty, then the logged-in
        // user's name, otherwise it stays "".
        if (MainApplication.meritOwner != null && !TextUtils.isEmpty(MainApplication.meritOwner.getMeritOwnerName())) {
            donaterName = MainApplication.meritOwner.getMeritOwnerName();
        } else if (UserInfo.isLogin()) {
            donaterName = MainApplication.userInfo.getName();
        }
    }

    private void initPageListener() {
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                try {
                    // Puts the shared donaterName into the card at the new index, so a name typed
                    // on one card appears on the next; a missing child is skipped.
                    ReleaseCardView cardView = (ReleaseCardView) indicatorViewPager.getViewPager().getChildAt(currentItem);
                    if (cardView != null) {
                        cardView.setDonaterName(donaterName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        indicator = (Indicator) findViewById(R.id.banner_indicator);
        viewPager = (ViewPager) findViewById(R.id.release_viewpager);
        layout = (RelativeLayout) findViewById(R.id.layout);
        rightSlide = (ImageView) findViewById(R.id.right_slide);
        leftSlide = (ImageView) findViewById(R.id.left_slide);
        deleteImg = (ImageView) findViewById(R.id.delete_img);
        rewardGif = (GifImageView) findViewById(R.id.reward_gif);
        Window dialogWindow = this.getWindow();
        // With the decor padding removed and the width set to MATCH_PARENT, the window spans the
        // full screen width, centred.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        rightSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager limits the target to the range of valid pages, so tapping past the
                // last or first page has no effect.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        leftSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // The left arrow is hidden to start with, and onPageSelected updates both arrows after
        // that.
        leftSlide.setVisibility(View.GONE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {

                // Both arrows are shown first and then the ends hide one: with 3 rewards, page 0
                // shows only the right arrow, page 2 only the left, and page 1 both.
                rightSlide.setVisibility(View.VISIBLE);
                leftSlide.setVisibility(View.VISIBLE);

                if (index == 0) {
                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlide.setVisibility(View.GONE);
                }
                if (index == (rewardTypes.size() - 1)) {
                    rightSlide.setVisibility(View.GONE);
                    leftSlide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Serves the prebuilt pageViews by position, adding a view to the container when it is needed
     * and removing it when the pager drops it; pages match their objects by identity.
     */
    private class ReleasePagerAdapter extends PagerAdapter {


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return rewardTypes == null ? 0 : rewardTypes.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    /**
     * Builds pages on demand for IndicatorViewPager, recreating each card from rewardTypes when no
     * view is given for reuse.
     */
    private IndicatorViewPager.IndicatorViewPagerAdapter indicatorAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public int getCount() {
            return rewardTypes == null ? 0 : rewardTypes.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, which is how
            // onMeritOwnerResult pushes a new owner name into the cards.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // The tab view is inflated once and reused unchanged, so every tab looks the same
            // whatever its position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.tab_guide, container, false);

            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // If constructing the card fails, the exception goes to ExCatch and null is returned
            // for that page.
            ReleaseCardView cardView = null;
            if (convertView == null) {
                try {
                    cardView = new ReleaseCardView(getContext(), position, rewardTypes.get(position), pageSource);
                    cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    convertView = cardView;
                } catch (Exception e) {
                    ExCatch.handle(e);
                    return cardView;
                }
            }
            try {
                final EditTextWithDel editText = (EditTextWithDel) ((ReleaseCardView) convertView).getNameEditText();
                // The previous watcher is kept in the view's tag so it can be removed before a new
                // one is added, which stops reused cards from collecting one watcher per rebuild.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                ((ReleaseCardView) convertView).setClickLisenter(ReleaseAnimalDialog.this);
                ((ReleaseCardView) convertView).setDonaterName(donaterName);
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Any edit on any card overwrites the shared donaterName, which page
                        // changes and later rebuilds then copy into the other cards.
                        if (!editable.equals(donaterName)) {
                            donaterName = editable.toString();
                        }
                        if (editable.length() > 0) {
                            editText.setImage();
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
                editText.setTag(textWatcher);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return convertView;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews looks up its views, and initPageListener needs
        // the indicatorViewPager that initPages creates.
        setContentView(R.layout.dialog_release_animl);
        setCanceledOnTouchOutside(true);
        // The registration made here is undone only by unregisterEvent; dismissing the dialog does
        // not unregister it.
        EventBus.getDefault().register(this);
        initViews();
        initPages();
        initPageListener();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Acts only after initPages has created the presenter: it stops the recharge redirect,
        // tells the callback, and asks for the balance again.
        if (message.getType() == 424 && presenter != null) {
            payEnabled = false;
            if (callback != null) {
                callback.onPayNeeded();
            }
            presenter.getCapitalUser();

        }
    }

    private ReleaseCallback callback;

    public ReleaseCallback getCallback() {
        return callback;
    }

    public void setCallback(ReleaseCallback callback) {
        this.callback = callback;
    }


    /**
     * Asks for the balance only when the selected reward has a price above 0, which allows the
     * recharge redirect again; free rewards and an invalid index cause no request.
     */
    private void queryCapital() {
        try {
            if (rewardTypes.get(selectedIndex).getPrice() > 0) {
                if (presenter != null) {
                    payEnabled = true;
                    presenter.getCapitalUser();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @Override
    public void onMeritOwnerResult(boolean result, String message, MeritOwnerBean result1) {
        // A failed result or a null owner leaves meritOwner as it was, and the pages are rebuilt
        // only when the new owner has a non-empty name.
        if (result && result1 != null) {
            try {
                meritOwner = result1;
                if (!TextUtils.isEmpty(result1.getMeritOwnerName())) {
                    indicatorAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    @Override
    public void onCapitalActionResult(boolean result, String message) {
        try {
            // Re-queries the balance, which continues into payment via onCapitalUserResult. On success,
            // message 333 carries the donor name.
            queryCapital();
            if (result) {
                EventBus.getDefault().post(new EventBusMessage(333, donaterName));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onCardSelect(int pos, int type, int price, String userName) {
        try {
            // inputName is the typed name if there is one, otherwise the merit owner's name,
            // otherwise "".
            if (!TextUtils.isEmpty(userName)) {
                inputName = userName;
            } else {
                if (meritOwner != null && !TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                    inputName = meritOwner.getMeritOwnerName();
                } else {
                    inputName = "";
                }
            }
            // needChange is true only when a name was typed, a merit owner exists, and the two
            // names differ: with owner "A", typing "B" saves a new owner first, while typing "A"
            // or nothing queries the balance straight away.
            boolean needChange = !TextUtils.isEmpty(userName) && meritOwner != null && !userName.equals(meritOwner.getMeritOwnerName());
            this.selectedIndex = pos;
            this.payType = type;
            this.amount = price;

            if (needChange) {
                MeritOwnerBean item = new MeritOwnerBean();
                userName = !needChange ? item.getMeritOwnerName() : userName;
                item.setMeritOwnerName(userName);
                item.setMobile("");
                // Payment does not start here; saving leads to onCapitalActionResult, which calls
                // queryCapital.
                presenter.saveMeritOwner(item);
                if (callback != null) {
                    callback.onPayNeeded();
                }
            } else {
                queryCapital();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * The owner must call this to balance the register call in onCreate.
     */
    public void unregisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A failed query is ignored. With amount 10, a balance of 12 pays for the selected reward with
     * its ConsumeTypeId, payType and inputName; a balance of 8 shows a toast and opens recharge
     * with from=14, but only while payEnabled is true.
     */
    @Override
    public void onCapitalUserResult(boolean result, String message, CapitalUserBean result1) {
        if (result) {
            if (result1.getAvailableMoney() >= amount) {
                try {
                    if (presenter != null) {
                        presenter.capitalPay(rewardTypes.get(selectedIndex).getConsumeTypeId(), amount, 0, "", payType, 1, TextUtils.isEmpty(inputName) ? "" : inputName);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            } else {
                if (payEnabled) {
                    Toast.makeText(getContext(), getContext().getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    getContext().startActivity(new
                            Intent(getContext(), RechargeHomeActivity.class).putExtra("from", 14));

                }
            }
        }
    }

    /**
     * A null result bean is ignored even when the call failed. On success the content is hidden
     * and the GIF plays for 2000 ms before the dialog dismisses; on failure the dialog dismisses
     * at once and the server message is shown.
     */
    @Override
    public void onCapitalPayResult(boolean result, String message, CapitalPayResultBean result1) {
        if (null != result1) {
            try {
                if (result) {
                    rewardGif.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardGif.setVisibility(View.GONE);
                            ReleaseAnimalDialog.this.dismiss();
                        }
                    }, 2000);
                    Toast.makeText(MainApplication.appContext, "打赏成功", Toast.LENGTH_SHORT).show();

                } else {
                    ReleaseAnimalDialog.this.dismiss();
                    Toast.makeText(MainApplication.appContext, message, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
