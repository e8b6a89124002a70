/*
 * Shows one card built from a NewsBean passed in the fragment arguments. When an EventBus message
 * asks for it by index, it turns the drawn card into a PNG in the shared image store. The fragment
 * registers on the bus in onCreate and unregisters in onDestroy, so it keeps receiving messages
 * while its view is gone; the handler then skips the work because getView() is null. Every
 * registered card receives every message, and the index check picks the card meant.
 */
package britenex.buddha.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

/**
 * One daily lot card of the sign-in pager. The card whose index the event names saves itself to the
 * pictures (EventBus 427) or shares itself as a picture (428).
 */
public class DayToSignFragment extends Fragment {
    private NewsBean news;
    private int index;

    /**
     * Arguments, not fields, carry news and index so that they survive the framework recreating
     * the fragment. news must be Serializable to go into the Bundle.
     */
    public static DayToSignFragment newInstance(NewsBean news, int index) {
        DayToSignFragment fragment = new DayToSignFragment();
        Bundle args = new Bundle();
        args.putSerializable("news", news);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, news stays null and index stays 0. The view then shows the bare
        // layout, and the card answers messages for index 0.
        if (getArguments() != null) {
            news = (NewsBean) getArguments().getSerializable("news");
            index = getArguments().getInt("index");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_to_sign, container, false);
        if (news != null) {
            ((TextView) view.findViewById(R.id.card_title)).setText(news.getTitle());
            ((TextView) view.findViewById(R.id.card_contents)).setText(news.getContents());
            ImageLoadingManage.loadImage(getContext(), news.getPicUrl(), (ImageView) view.findViewById(R.id.card_pic));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        // Three gates apply: the type must be 427 or 428, the content must equal this card's index
        // as an Integer, and the view must exist. A content of another type, such as a Long or a
        // String, never matches. Example: type 428 with content 2 acts only in the card made with
        // index 2.
        if ((message.getType() != 427 && message.getType() != 428) || !Integer.valueOf(index).equals(message.getContent())
                || getView() == null) {
            return;
        }
        try {
            View card = getView();
            // Width and height are clamped to at least 1 because createBitmap rejects zero sizes,
            // which a card not yet laid out would have. Such a card saves as a 1x1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, card.getWidth()), Math.max(1, card.getHeight()), Bitmap.Config.ARGB_8888);
            // Drawing the view onto the bitmap's canvas captures what the card shows at this
            // moment.
            card.draw(new Canvas(bitmap));
            ContentValues values = new ContentValues();
            // Every save for the same index asks for the same display name, e.g. sign_2.png for
            // index 2.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "sign_" + index + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            ContentResolver resolver = requireContext().getContentResolver();
            // insert returns null when the store refuses the row, and the stream is then never
            // opened.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // try-with-resources closes the stream even when compress throws. The quality of
                // 100 is ignored for PNG, which is lossless.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            // A null uri is the only case that shows the error toast here. Exceptions thrown while
            // writing go to the catch instead.
            if (uri == null) {
                android.widget.Toast.makeText(getContext(), R.string.save_pic_error, android.widget.Toast.LENGTH_SHORT).show();
            } else if (message.getType() == 427) {
                android.widget.Toast.makeText(getContext(), R.string.save_pic_done, android.widget.Toast.LENGTH_SHORT).show();
            } else {
                // For 428 the saved image's content uri is shared through a chooser, so sharing
                // also leaves a copy in the pictures.
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, getString(R.string.share_pic)));
            }
        } catch (Exception e) {
            // Any failure, from bitmap creation to starting the chooser, goes to ExCatch.handle,
            // and no toast is shown for it.
            ExCatch.handle(e);
        }
    }
}
