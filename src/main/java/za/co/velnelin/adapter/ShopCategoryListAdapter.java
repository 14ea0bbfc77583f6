/*
 * Lists shop categories in a RecyclerView under one fixed header row, so adapter position p shows
 * category p - 1 and the row count is the list size plus one. Each category row loads its image
 * with Picasso and shows its title. A tap reports the category's list index, not the adapter
 * position, to an optional listener. The holder stores that index when it is bound, and its click
 * listener reads it when tapped.
 */
package za.co.velnelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import za.co.velnelin.R;
import za.co.velnelin.model.ShopCategoryListDataWrapper;

public class ShopCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header is tied to position 0 alone, so it still appears when there are no categories.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Starts empty rather than null, so getItemCount reports the header row before any data is
     * set.
     */
    List<ShopCategoryListDataWrapper.ShopCategory> mCategories = new ArrayList<>();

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
            view = LayoutInflater.from(context).inflate(R.layout.shop_category, parent, false);
            viewHolder = new ShopCategoryViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.view_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            // Any view type other than the two constants is rejected with a RuntimeException.
            throw new RuntimeException("ShopCategoryListAdapter: incompatible viewType " + viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int actualPosition) {
        // nothing to bind for the header
        if (actualPosition != 0) {
            // Skips the header row: adapter position 3 binds mCategories.get(2).
            final int position = actualPosition - 1;
            final ShopCategoryViewHolder holder = (ShopCategoryViewHolder)viewHolder;
            // Stored here so the holder's click listener reports this list index.
            holder.position = position;
            Picasso.with(holder.categoryImageView.getContext())
                    .load(mCategories.get(position).getImage())
                    .placeholder(R.drawable.rewards_icon_dropshadow)
                    .into(holder.categoryImageView);
            holder.categoryTextView.setText(mCategories.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return mCategories.size() + 1; // +1 for the header
    }

    public List<ShopCategoryListDataWrapper.ShopCategory> getCategories() {
        return mCategories;
    }

    public void setCategories(List<ShopCategoryListDataWrapper.ShopCategory> categories) {
        // Swaps in the new list reference only. This method does not call notifyDataSetChanged, so
        // visible rows keep their old content until the adapter is notified.
        this.mCategories = categories;
    }

    public class ShopCategoryViewHolder extends RecyclerView.ViewHolder {
        int position;

        @InjectView(R.id.category_image)
        ImageView categoryImageView;
        @InjectView(R.id.category_name)
        TextView categoryTextView;

        public ShopCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The listener is set once for each holder and reads the position field at tap time,
            // so a recycled holder reports the index it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCategoryClick(position);
                    }
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ShopCategoryListener {
        /* Called when the user opts to view a given category */
        void onCategoryClick(int position);
    }

    /**
     * Null until setListener is called; clicks are ignored while it is null.
     */
    ShopCategoryListener mListener;
    public void setListener(ShopCategoryListener listener) {
        mListener = listener;
    }

}
