/*
 * Fills one horizontal strip with game tiles for a single game type. getView reuses tiles through
 * a tagged Holder and sets the title, lock overlay, new marker and counter. It then asks
 * DataService for a local copy of a resized preview and passes that file to Picasso when it
 * arrives. A tap reports the game and its open state to the SelectGameAdapter.Callback supplied by
 * the parent adapter. The game list is held by reference, so clear empties the list the caller
 * passed in.
 */
package com.syterix.playmama.screens.selectgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.fs.FileStorageService;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.utils.UrlUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class SelectGameItemAdapter extends BaseAdapter {

    public static class Callback {

    }

    public static class Holder {

        @InjectView(R.id.bhm_select_game_image_view)
        ImageView image;

        @InjectView(R.id.bhm_select_game_text_view)
        TextView text;

        @InjectView(R.id.bhm_select_game_blocked_view)
        View blocked;

        @InjectView(R.id.bhm_select_game_count_view)
        TextView count;

        @InjectView(R.id.bhm_select_game_new_view)
        View newTag;

        public Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private Context mContext;

    private LayoutInflater mInflater;

    private List<GameItemList> mData;

    private DataService mDataService;

    private Picasso mPicasso;
    /**
     * Combined with each game's paid flag, this decides whether a tile is open.
     */
    private final boolean mIsSubscribed;
    private final SelectGameAdapter.Callback mCallback;

    public SelectGameItemAdapter(Context context, List<GameItemList> data, DataService dataService, Picasso picasso, boolean isSubscribed, SelectGameAdapter.Callback callback) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        mDataService = dataService;
        mPicasso = picasso;
        mIsSubscribed = isSubscribed;
        mCallback = callback;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GameItemList getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {

        // IDs are list positions rather than anything taken from the game.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bhm_select_game_image_item_layout, parent, false);
            convertView.setTag(new Holder(convertView));
        }

        final GameItemList responseGame = getItem(position);
        final Holder holder = (Holder) convertView.getTag();

        holder.text.setText(responseGame.title);
        // A game is open when it is free or the user is subscribed; for example, paid=true with no
        // subscription gives false, which shows the lock overlay and passes false to the callback.
        final boolean isOpen = !responseGame.paid || mIsSubscribed;
        holder.blocked.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        holder.newTag.setVisibility(responseGame.isNew() ? View.VISIBLE : View.GONE);
        // Counter badge: 1 to 98 show the number, 99 or more show "99+", and zero or negative hide
        // it with INVISIBLE, which keeps its layout space.
        if (responseGame.counter > 0) {
            if (responseGame.counter < 99) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(String.valueOf(responseGame.counter));
            } else {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText("99+");
            }
        } else {
            holder.count.setVisibility(View.INVISIBLE);
        }
        // Asks file storage for the "_168x168" variant of the preview. The result arrives
        // asynchronously and goes into the captured holder's image, unless the holder has been
        // bound to another game since. Nothing is loaded when the result or its path is null.
        holder.image.setTag(responseGame);
        mDataService.getPathFileFromFileStorage(UrlUtil.createUrl(responseGame.preview, "_168x168"), new EndnextObserver<FileStorageService.FileStorageResponse>() {

            @Override
            public void onNext(FileStorageService.FileStorageResponse result) {
                if ((result != null) && (result.getPath() != null) && holder.image.getTag() == responseGame) {
                    mPicasso.load(new File(result.getPath())).into(holder.image);
                }
            }
        });
        // Each bind sets a new listener over the old one, so a recycled tile reports the game it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCallback.choiceGame(responseGame, isOpen);
            }
        });
        return convertView;
    }

    public void clear() {
        mData.clear();
    }
}
