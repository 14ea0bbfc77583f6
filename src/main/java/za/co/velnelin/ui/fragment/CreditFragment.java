package za.co.velnelin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import za.co.velnelin.R;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.AssetAccessor;

/**
 * Shows the credits, read from the asset "credits.txt"; subclasses show another asset text.
 */
public class CreditFragment extends BaseRewardFragment {

    @InjectView(R.id.asset_text) TextView mAssetText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_asset_text, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAssetText.setText(AssetAccessor.getRewardAssetFile(getActivity(), getAssetName()));
    }

    protected String getAssetName() {
        return "credits.txt";
    }
}
