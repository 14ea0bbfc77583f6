/*
 * Looks up the image and name views of a shop category row by resource id and assigns them to the
 * holder's fields. reset clears both fields.
 */
package za.co.velnelin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import za.co.velnelin.R;

public class ShopCategoryListAdapter$ShopCategoryViewHolder$$ViewInjector {
  /**
   * Each lookup carries a field description for findRequiredView's error, and its result is cast
   * to the field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.adapter.ShopCategoryListAdapter.ShopCategoryViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_image, "field 'categoryImageView'");
    target.categoryImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryTextView'");
    target.categoryTextView = (TextView) view;
  }

  /**
   * Drops both view references from the holder.
   */
  public static void reset(za.co.velnelin.adapter.ShopCategoryListAdapter.ShopCategoryViewHolder target) {
    target.categoryImageView = null;
    target.categoryTextView = null;
  }
}
