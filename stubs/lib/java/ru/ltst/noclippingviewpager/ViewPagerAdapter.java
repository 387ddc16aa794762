// Stand-in for the ru.ltst no-clipping ViewPager library's ViewPagerAdapter (not available here): a PagerAdapter
// over a list, whose pages are views built by the subclass.
package ru.ltst.noclippingviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPagerAdapter<T> extends PagerAdapter {
    protected List<T> mList = new ArrayList<>();
    protected ViewPager mViewPager;
    private final LayoutInflater mInflater;

    public ViewPagerAdapter(Context context, ViewPager viewPager) {
        mViewPager = viewPager;
        mInflater = LayoutInflater.from(context);
    }

    /** Replaces the items with a copy of the given list. */
    public void addAll(List<T> list) {
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    protected abstract int getItemLayoutId();

    protected abstract View returnViewForInstance(ViewGroup container, int position);

    /** Inflates getItemLayoutId() with the container's layout params, not attached. */
    protected View inflateView(ViewGroup container) {
        return mInflater.inflate(getItemLayoutId(), container, false);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = returnViewForInstance(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt on every data change, since items may have been replaced. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
