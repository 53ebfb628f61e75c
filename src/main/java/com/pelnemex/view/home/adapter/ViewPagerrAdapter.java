/*
 * Pages through a list of GridViews, one grid per page. add replaces the whole set. Because
 * getItemPosition answers POSITION_NONE, each notifyDataSetChanged makes the ViewPager destroy and
 * re-create its pages from the current list.
 */
package com.pelnemex.view.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerrAdapter extends PagerAdapter {
    private List<GridView> gridList = new ArrayList<>();

    /**
     * Replaces rather than appends: old grids are dropped before the new ones are added, then the
     * pager is told to refresh.
     */
    public void add(List<GridView> list) {
        if (gridList.size() > 0) {
            gridList.clear();
        }
        gridList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the GridView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A View can have only one parent, and addView throws if it already has one, so a grid
        // still attached elsewhere is detached first. removeAllViews also removes any other
        // children of that parent.
        ViewGroup parent = (ViewGroup) gridList.get(position).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        container.addView(gridList.get(position));
        return gridList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every existing page as gone on notifyDataSetChanged, so the pages are rebuilt from
        // the replaced grid list instead of being kept.
        return POSITION_NONE;
    }
}
