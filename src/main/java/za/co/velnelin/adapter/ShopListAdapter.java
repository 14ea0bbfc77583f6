/*
 * Shows shop products in a RecyclerView under one fixed header row, so adapter position p binds
 * product p - 1. Each product row loads its image with Picasso and fills in its title and
 * description. Price, recommended retail price and saving are formatted only when present and
 * non-zero, and the add-to-cart button shows only when the product has add-cart data. Row taps and
 * add-to-cart taps both go to one optional listener with the product's list index, which the
 * holder stores when it is bound.
 */
package za.co.velnelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import za.co.velnelin.R;
import za.co.velnelin.model.ShopListDataWrapper;

public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Starts empty, so getItemCount reports the single header row before any products are set.
     */
    List<ShopListDataWrapper.ShopItem> mProducts = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final RecyclerView.ViewHolder viewHolder;
        View view;

        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_item, parent, false);
            viewHolder = new ShopListViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.view_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            // Unknown view types throw instead of returning no holder.
            throw new RuntimeException("ShopListAdapter: incompatible viewType " + viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int actualPosition) {
        // nothing to bind for the header
        if (actualPosition != 0) {
            // Skips the header row: adapter position 1 binds mProducts.get(0).
            final int position = actualPosition - 1;
            final ShopListViewHolder holder = (ShopListViewHolder)viewHolder;
            // Taken from the row's own view and used for both the Picasso load and the format
            // strings.
            final Context context = holder.productImageView.getContext();
            final ShopListDataWrapper.ShopItem product = mProducts.get(position);
            holder.position = position;

            Picasso.with(context)
                    .load(product.getImage())
                    .placeholder(R.drawable.reward_placeholder)
                    .into(holder.productImageView);

            holder.titleTextView.setText(product.getTitle());
            holder.descriptionTextView.setText(product.getDescription());

            // A null or zero price, such as 0.0, clears the text, so a recycled row does not keep
            // the previous product's price. Any other value is passed unchanged into the
            // label_price format string.
            if ((product.getPrice() != null) && (product.getPrice().doubleValue() != 0)) {
                holder.priceTextView.setText(String.format(context.getString(R.string.label_price), product.getPrice()));
            } else {
                holder.priceTextView.setText("");
            }

            // Same rule for the recommended retail price: null or zero clears the field.
            if ((product.getRrp() != null) && (product.getRrp().doubleValue() != 0)) {
                holder.rrpTextView.setText(String.format(context.getString(R.string.label_rrp), product.getRrp()));
            } else {
                holder.rrpTextView.setText("");
            }

            // Same rule for the saving amount: null or zero clears the field.
            if ((product.getSaving() != null) && (product.getSaving().doubleValue() != 0)) {
                holder.savingTextView.setText(String.format(context.getString(R.string.label_saving), product.getSaving()));
            } else {
                holder.savingTextView.setText("");
            }

            // Hidden when getAddCart() is null or empty, and made visible in every other case, so
            // a recycled row does not keep the previous product's visibility.
            if ((product.getAddCart() == null) || (product.getAddCart().isEmpty())) {
                holder.addToCartButton.setVisibility(View.GONE);
            } else {
                holder.addToCartButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mProducts.size() + 1; // +1 for the header
    }

    public List<ShopListDataWrapper.ShopItem> getProducts() {
        return mProducts;
    }

    public void setProducts(List<ShopListDataWrapper.ShopItem> products) {
        // Replaces the list reference only. This method does not call notifyDataSetChanged.
        this.mProducts = products;
    }

    public class ShopListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Product list index, written in onBindViewHolder and read by both click paths.
         */
        int position;

        @InjectView(R.id.product_image)
        ImageView productImageView;
        @InjectView(R.id.product_name)
        TextView titleTextView;
        @InjectView(R.id.product_description)
        TextView descriptionTextView;
        @InjectView(R.id.product_price)
        TextView priceTextView;
        @InjectView(R.id.product_rrp)
        TextView rrpTextView;
        @InjectView(R.id.product_saving)
        TextView savingTextView;
        @InjectView(R.id.product_add_to_cart)
        Button addToCartButton;

        public ShopListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Set once for each holder; the position field is read at tap time, not when the
            // listener is created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }

        /**
         * Bound by the injector to the add-to-cart button. It reports the same stored list index
         * as a row tap, but through onAddToCartClick.
         */
        @OnClick(R.id.product_add_to_cart) public void addToCart() {
            if (mListener != null) {
                mListener.onAddToCartClick(position);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ShopListListener {
        /* Called when the user selects a given product to view details */
        void onItemClick(int position);

        /* Called when the user selects the "Add to cart" button for a given product */
        void onAddToCartClick(int position);
    }

    /**
     * Null until setListener is called; both kinds of tap are ignored while it is null.
     */
    ShopListListener mListener;
    public void setListener(ShopListListener listener) {
        mListener = listener;
    }

}
