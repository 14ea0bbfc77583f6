/*
 * Binds eight views of an inflated reward card onto GridRewardItem's fields by id. It casts the
 * ones declared as ImageView, TextView or FrameLayout and assigns the container and overlay as
 * plain View. reset nulls the same eight fields. Every lookup goes through findRequiredView, whose
 * field description labels the error when an id is missing from the layout.
 */
package za.co.velnelin.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import za.co.velnelin.R;

public class GridRewardItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.viewholder.GridRewardItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redeem_type, "field 'mRewardType'");
    target.mRewardType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.redeem_points, "field 'mRewardPoints'");
    target.mRewardPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.redeem_name, "field 'mRewardName'");
    target.mRewardName = (TextView) view;
    view = finder.findRequiredView(source, R.id.redeem_image, "field 'mRewardImage'");
    target.mRewardImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.redeem_item_container, "field 'mRedeemItemContainer'");
    target.mRedeemItemContainer = view;
    // Assigns straight from the lookup instead of through the shared view variable, with the same
    // result.
    target.mExpiresInTextView = (TextView) finder.findRequiredView(source, R.id.expires_in, "field 'mExpiresInTextView'");
    view = finder.findRequiredView(source, R.id.card_view_item, "field 'mRewardItem'");
    target.mRewardItem = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.item_overlay, "field 'mOverlay'");
    target.mOverlay = view;
  }

  public static void reset(za.co.velnelin.viewholder.GridRewardItem target) {
    target.mRewardType = null;
    target.mRewardPoints = null;
    target.mRewardName = null;
    target.mRewardImage = null;
    target.mRedeemItemContainer = null;
    target.mExpiresInTextView = null;
    target.mRewardItem = null;
    target.mOverlay = null;
  }
}
