/*
 * Looks up the seven views of a shop product row by resource id, assigns them to the holder's
 * fields, and routes add-to-cart button clicks to the holder. reset sets the fields back to null.
 */
package za.co.velnelin.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import za.co.velnelin.R;

public class ShopListAdapter$ShopListViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call names the field it fills, so a missing view can be reported, and
   * its result is cast to that field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.adapter.ShopListAdapter.ShopListViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImageView'");
    target.productImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_description, "field 'descriptionTextView'");
    target.descriptionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_price, "field 'priceTextView'");
    target.priceTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_rrp, "field 'rrpTextView'");
    target.rrpTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_saving, "field 'savingTextView'");
    target.savingTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_add_to_cart, "field 'addToCartButton' and method 'addToCart'");
    target.addToCartButton = (Button) view;
    // Every click on the add-to-cart button calls the holder's addToCart, which passes it on to
    // the adapter's listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.addToCart();
        }
      });
  }

  /**
   * Clears all seven fields, but leaves in place the click listener that inject set on the button
   * view.
   */
  public static void reset(za.co.velnelin.adapter.ShopListAdapter.ShopListViewHolder target) {
    target.productImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.priceTextView = null;
    target.rrpTextView = null;
    target.savingTextView = null;
    target.addToCartButton = null;
  }
}
