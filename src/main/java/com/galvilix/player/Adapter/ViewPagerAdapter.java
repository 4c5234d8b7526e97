/*
 * Feeds a ViewPager its pages and tab titles from two parallel lists given at construction, with
 * one fragment and one title per index.
 */
package com.galvilix.player.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * The empty list set here is replaced by the constructor's list.
         */
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> f, ArrayList<String> t) {
            super(fm);
            this.fragments = f;
            this.titles = t;
        }

        @Override
        public Fragment getItem(int position) {
            // A position at or beyond the end returns null instead of throwing.
            return fragments.size() > 0 && position < fragments.size() ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list only, so when the titles list is shorter,
            // the pages past its end get a null title.
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.size() > 0 && position < titles.size() ? titles.get(position) : null;
        }
    }
