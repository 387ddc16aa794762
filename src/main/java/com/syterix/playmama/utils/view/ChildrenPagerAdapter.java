/*
 * Builds one page view for each Child in the pager's list by inflating a fixed layout and filling
 * in the name and avatar. Ordinary children load a photo through Picasso, either from their stored
 * path or from a file named by their id under the app's files directory. The add entry shows a
 * fixed icon instead. When a presenter is given, tapping a page opens the add screen, with the
 * tapped child for editing or without one to add a new child.
 */
package com.syterix.playmama.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syterix.playmama.R;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen;

import java.io.File;

import ru.ltst.noclippingviewpager.ViewPagerAdapter;

/**
 * Pages of the children pager: each child's avatar and name, and the "add child" page
 * (Child.addButton). With a presenter, a tap edits that child or adds one.
 */
public class ChildrenPagerAdapter extends ViewPagerAdapter<Child> {
    private final Picasso mPicasso;
    private final SelectChildScreen.Presenter mPresenter;

    public ChildrenPagerAdapter(Context context, ViewPager viewPager, Picasso picasso, SelectChildScreen.Presenter presenter) {
        super(context, viewPager);
        mPicasso = picasso;
        mPresenter = presenter;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.bhm_children_pager_item;
    }

    @Override
    protected View returnViewForInstance(ViewGroup container, int position) {
        View view = inflateView(container);
        ImageView avatar = (ImageView) view.findViewById(R.id.bhm_children_pager_item_avatar);
        TextView name = (TextView) view.findViewById(R.id.bhm_children_pager_item_name);
        final Child child = mList.get(position);
        name.setText(child.name);
        if (child.addButton) {
            avatar.setImageResource(R.drawable.ic_child_add);
        } else {
            // Without photoPath, the avatar is found by id, so id 7 gives playmama/avatar/7.png
            // under getFilesDir(). If that file is missing or can't be read, error() shows the
            // default avatar.
            File photo = child.photoPath != null ? new File(child.photoPath)
                    : new File(view.getContext().getFilesDir(), "playmama/avatar/" + child.id + ".png");
            mPicasso.load(photo).placeholder(R.drawable.ic_child_avatar).error(R.drawable.ic_child_avatar).into(avatar);
        }
        // With a null presenter, pages are display-only and get no click listener.
        if (mPresenter != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (child.addButton) {
                        mPresenter.goToChildAddScreen();
                    } else {
                        // A real child opens the same add screen, with the tapped child passed in.
                        mPresenter.goToChildAddScreen(child);
                    }
                }
            });
        }
        return view;
    }
}
