/*
 * Shows a vertical list with one row per GameType, each row holding the type's name and a
 * horizontal list of its games. getView reuses row views through a tagged Holder. It gives each
 * row's HListView a fresh SelectGameItemAdapter, built from the type's games plus the shared
 * DataService, Picasso, subscription flag and Callback. Taps on games reach the Callback through
 * those inner adapters. clear empties the game-type list along with the most recently created
 * inner adapter.
 */
package com.syterix.playmama.screens.selectgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.GameType;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

import javax.annotation.Nonnull;

public class SelectGameAdapter extends BaseAdapter {

    /**
     * Receives the tapped game and whether it is playable, which SelectGameItemAdapter works out
     * from the game's paid flag and the subscription flag.
     */
    public interface Callback {
        void choiceGame(@Nonnull GameItemList game, boolean isOpen);
    }

    @Nonnull
    private final Callback mCallback;

    @Nonnull
    private final DataService mDataService;

    @Nonnull
    private final Picasso mPicasso;
    /**
     * Holds only the inner adapter from the latest getView call and is replaced on every row bind.
     */
    private SelectGameItemAdapter mAdapter;

    public static class Holder {

        @InjectView(R.id.bhm_select_game_item_horizontallistview)
        HListView mListView;

        @InjectView(R.id.bhm_select_game_item_title_textview)
        TextView mTextView;

        public Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Nonnull
    private final Context mContext;

    @Nonnull
    private final LayoutInflater mInflater;

    @Nonnull
    private final List<GameType> mData;

    private boolean mIsSubscribe;

    /**
     * The games list is kept by reference, so clear empties the caller's list too.
     */
    public SelectGameAdapter(@Nonnull Context context, boolean isSubscribed, @Nonnull List<GameType> games, @Nonnull DataService dataService,
            @Nonnull Callback callback, Picasso picasso) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = games;
        mCallback = callback;
        mDataService = dataService;
        mIsSubscribe = isSubscribed;
        mPicasso = picasso;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GameType getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {

        // A row's ID is its game type's bitMask, taken as an int.
        return mData.get(position).bitMask.intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bhm_select_game_listview_item_layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }

        GameType gameType = getItem(position);
        // The holder is read from the tag in both branches, so new and recycled rows are bound the
        // same way.
        holder = (Holder) convertView.getTag();

        mAdapter = new SelectGameItemAdapter(mContext, gameType.getGamesList(), mDataService, mPicasso, mIsSubscribe, mCallback);
        holder.mListView.setAdapter(mAdapter);
        holder.mTextView.setText(gameType.name);

        return convertView;
    }

    public void clear() {
        mData.clear();
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }
}
