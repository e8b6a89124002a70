/*
 * Inflates fragment_chaodu with no parent, keeps it in rootView and returns it. onViewCreated adds
 * nothing beyond the base class, and chaoDuButton is never assigned here.
 */
package britenex.buddha.fotang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;

public class ChaoDuFoFragment extends BaseFragment{
    private View rootView;
    private Button chaoDuButton;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_chaodu, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
