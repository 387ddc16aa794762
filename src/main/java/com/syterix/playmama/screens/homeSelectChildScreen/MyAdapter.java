/*
 * Feeds a RecyclerView with one image tile per Place and reports each tap with the Place that was
 * tapped. Every ViewHolder gets the shared listener when it is created and the current Place when
 * it is bound, so a click always reports the item last bound to that holder.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syterix.playmama.R;
import com.syterix.playmama.data.db.datas.Place;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private Place[] mDataset;
    /**
     * One listener shared by every holder; it may be null, and then taps do nothing.
     */
    private final MyAdapter.ViewHolder.IMyViewHolderClicks mListener;

    public MyAdapter(Place[] myDataset, MyAdapter.ViewHolder.IMyViewHolderClicks listener) {
        mDataset = myDataset;
        mListener = listener;
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {

        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bhm_home_place_item, parent, false);

        // The item layout's root must be an ImageView, or this cast throws ClassCastException.
        return new MyAdapter.ViewHolder((ImageView) v, mListener);
    }

    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
        holder.mView.setImageResource(mDataset[position].image);
        // Holders are recycled, so the Place is reassigned on every bind to keep clicks pointing
        // at the item on screen.
        holder.mPlace = mDataset[position];
    }

    @Override
    public int getItemCount() {
        // The array must be non-null, and its length is the item count.
        return mDataset.length;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view
    // holder
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Place mPlace;
        public ImageView mView;

        public interface IMyViewHolderClicks {
            void onClick(Place place);
        }

        private final MyAdapter.ViewHolder.IMyViewHolderClicks mListener;

        public ViewHolder(ImageView v, final MyAdapter.ViewHolder.IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mView = v;
            mView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClick(mPlace);
            }
        }
    }
}
