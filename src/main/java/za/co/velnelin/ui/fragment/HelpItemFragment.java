/*
 * Renders a single help page. A factory stores a HelpModel in the fragment arguments. After the
 * view is inflated, the title is set at once and the image drawable is loaded on a background
 * task. A spinner stands in for the image until loading finishes, and then the two swap
 * visibility. Nothing is bound when the arguments or the model are absent.
 */
package za.co.velnelin.ui.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;
import za.co.velnelin.model.HelpModel;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

public class HelpItemFragment extends BaseRewardFragment {

    @InjectView(R.id.help_title)
    TextView mHelpTitle;

    @InjectView(R.id.help_item)
    ImageView mHelpImage;

    @InjectView(R.id.progress_bar)
    CircularProgressBar mProgressBar;

    /**
     * Bundle key under which the whole parcelled HelpModel is stored.
     */
    public final static String ARG_HELP_ITEM = "arg_help_item_position";

    /**
     * The model travels in the arguments so it survives the framework re-creating the fragment. A
     * null item is stored as is and makes onViewCreated skip all binding.
     */
    public static HelpItemFragment createHelpItem(HelpModel item) {

        HelpItemFragment fragment = new HelpItemFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_HELP_ITEM, item);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.helper_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            final HelpModel model = getArguments().getParcelable(ARG_HELP_ITEM);

            if (model != null) {

                mHelpTitle.setText(model.getHelpTitle());

                // The spinner is shown and the image hidden before the load starts, so the page
                // never shows an empty image slot.
                mProgressBar.setIndeterminate(true);
                mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());

                mProgressBar.setVisibility(View.VISIBLE);
                mHelpImage.setVisibility(View.GONE);

                // Resources are fetched here on the main thread while the fragment is attached,
                // and the background task uses only this captured reference.
                final Resources resources = getResources();
                new AsyncTask<Void, Void, Drawable>() {

                    @Override
                    protected Drawable doInBackground(@Nullable Void... params) {

                        // Runs off the main thread, and the drawable id comes from the model.
                        return resources.getDrawable(model.getHelpImage());
                    }

                    @Override
                    protected void onPostExecute(@Nullable Drawable drawable) {
                        // Runs back on the main thread, where view changes are allowed, and swaps
                        // the spinner for the loaded image.
                        mHelpImage.setImageDrawable(drawable);
                        mProgressBar.setVisibility(View.GONE);
                        mHelpImage.setVisibility(View.VISIBLE);
                    }
                }.execute();


            }
        }
    }
}
