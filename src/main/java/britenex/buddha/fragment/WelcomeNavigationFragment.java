package britenex.buddha.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** One splash figure of the welcome pager, with where it leads (typeId, id). */
public class WelcomeNavigationFragment extends Fragment {
    /** Kept out of the arguments, which go into the saved state. */
    private Bitmap figure;

    public static Fragment newInstance(Bitmap figure, int typeId, int id) {
        WelcomeNavigationFragment fragment = new WelcomeNavigationFragment();
        Bundle args = new Bundle();
        fragment.figure = figure;
        args.putInt("typeId", typeId);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(figure);
        return view;
    }
}
