/*
 * Supplies pager pages for photos given as Uris. Each page inflates an item layout with an image
 * and a progress bar, loads its Uri with Picasso, and hides the progress bar when the load ends,
 * whether it succeeds or fails. addAll replaces the list with several photos and keeps two pages
 * offscreen on each side. addOne replaces the list with a single photo and keeps one.
 */
package com.syterix.playmama.screens.gamecomplete;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syterix.playmama.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.ltst.noclippingviewpager.ViewPagerAdapter;

public class PhotoPagerAdapter extends ViewPagerAdapter<Uri> {

    private final Picasso mPicasso;

    public PhotoPagerAdapter(@NonNull Context context, @NonNull ViewPager viewPager, @NonNull Picasso picasso) {
        super(context, viewPager);
        mPicasso = picasso;
    }

    @Override
    public void addAll(List<Uri> list) {
        // Replaces the whole list rather than appending; notifyDataSetChanged then makes the pager
        // rebuild its pages.
        mList = list;
        notifyDataSetChanged();
        // Keeps up to two pages on each side of the current one alive, so nearby photos stay
        // loaded while the user swipes.
        mViewPager.setOffscreenPageLimit(2);
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.bhm_photo_item;
    }

    @Override
    protected View returnViewForInstance(ViewGroup container, int position) {

        View v = inflateView(container);
        final ImageView image = (ImageView) v.findViewById(R.id.image);
        final View progress = v.findViewById(R.id.progress_bar);

        // position must be within mList; the pager asks only for indexes below the adapter's
        // count.
        Uri path = mList.get(position);

        // The choice depends on the list size: with 3 photos each one goes through
        // PhotoTransformation, while a single photo from addOne loads untransformed.
        if (mList.size() > 1) {
            mPicasso.load(path)
                    .transform(new PhotoTransformation())
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Both callbacks hide the progress bar, so it does not keep spinning
                            // after a failed load.
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progress.setVisibility(View.GONE);
                        }
                    });
        }else {
            mPicasso.load(path)
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progress.setVisibility(View.GONE);
                        }
                    });
        }
        // These params make each inflated page fill the pager in both directions.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    public void addOne(Uri uri) {
        // Arrays.asList returns a fixed-size list, so wrapping it in an ArrayList gives a
        // resizable list holding the one Uri.
        mList = new ArrayList<>(Arrays.asList(uri));
        notifyDataSetChanged();
        // With only one page there is nothing to preload, so the offscreen limit drops back to one
        // page per side.
        mViewPager.setOffscreenPageLimit(1);
    }


}
