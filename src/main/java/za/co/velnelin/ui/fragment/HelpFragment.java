/*
 * Shows a swipeable series of help pages. Once the view exists, a fixed list of eight title and
 * image pairs is built in page order and handed to a state-saving pager adapter. The adapter
 * creates one HelpItemFragment per page on demand. The adapter runs on the child fragment manager,
 * so the page fragments are nested inside this fragment.
 */
package za.co.velnelin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.model.HelpModel;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

/**
 * Fragment to display the help view pager
 */
public class HelpFragment extends BaseRewardFragment {

    @InjectView(R.id.help_pager)
    ViewPager mHelpPager;

    public HelpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The order of the adds is the page order, so index 0 is the first page shown.
        ArrayList<HelpModel> models = new ArrayList<>();

        models.add(new HelpModel(R.string.label_help_earn_point, R.drawable.ic_help_earn));
        models.add(new HelpModel(R.string.label_help_burn_point, R.drawable.ic_help_burn));
        models.add(new HelpModel(R.string.label_help_view_wallet, R.drawable.ic_help_wallet));
        models.add(new HelpModel(R.string.label_help_view_help, R.drawable.ic_help_settings));
        models.add(new HelpModel(R.string.label_help_tap_burn, R.drawable.ic_help_burn_detail));
        models.add(new HelpModel(R.string.label_help_tap_show_coupon, R.drawable.ic_help_burn_coupon));
        models.add(new HelpModel(R.string.label_help_select_options, R.drawable.ic_help_burn_options));
        models.add(new HelpModel(R.string.label_help_tap_earn, R.drawable.ic_help_earn_detail));


        // The child fragment manager is used because the pages are nested fragments of this one
        // and should follow its lifecycle.
        HelpPagerAdapter helpAdapter = new HelpPagerAdapter(getChildFragmentManager());
        helpAdapter.setHelpItems(models);
        mHelpPager.setAdapter(helpAdapter);
    }

    private class HelpPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<HelpModel> mHelpItems = new ArrayList<>();

        public HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps the passed list by reference, not a copy. notifyDataSetChanged makes an attached
         * pager query getCount and its pages again.
         */
        public void setHelpItems(ArrayList<HelpModel> helpItems) {
            mHelpItems = helpItems;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager stays empty.
            return mHelpItems != null ? mHelpItems.size() : 0;
        }

        @Override
        public Fragment getItem(final int position) {
            // The pager asks only for positions below getCount, so get stays in range. A new
            // fragment is built each time because FragmentStatePagerAdapter destroys off-screen
            // pages and keeps only their saved state.
            return HelpItemFragment.createHelpItem(mHelpItems != null ? mHelpItems.get(position) : null);
        }
    }


}
