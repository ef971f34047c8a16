package com.quavivan.ja.mm.ii.download;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavivan.ja.mm.ii.R;
import com.quavivan.ja.mm.ii.config.AppConfig;

/**
 * Home: four pages under a row of tabs. Pages 0 and 1 are the charts (listTypeKey 1 and 2), page 2
 * the downloaded files and page 3 the current download. All four are added when home shows, so a
 * page works while another is in front; a tab brings its page to the front.
 */
public class HomeFragment extends Fragment {

    private static final int[] PAGE_IDS = {R.id.page0, R.id.page1, R.id.page2, R.id.page3};
    private static final int[] TAB_IDS = {R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3};

    private final Fragment[] pages = new Fragment[PAGE_IDS.length];

    private View root;

    public static HomeFragment newInstance() {
        HomeFragment home = new HomeFragment();
        home.pages[0] = withArguments(new PopularFragment(), 1, true);
        home.pages[1] = withArguments(new PopularFragment(), 2, true);
        home.pages[2] = withArguments(new DownloadListFragment(), 1, true);
        home.pages[3] = withArguments(new DetailFragment(), 0, false);
        return home;
    }

    private static Fragment withArguments(Fragment page, int listType, boolean allowPullRefresh) {
        Bundle args = new Bundle();
        args.putInt(AppConfig.listTypeKey, listType);
        args.putBoolean(AppConfig.allowPullRefreshKey, allowPullRefresh);
        page.setArguments(args);
        return page;
    }

    public Fragment getPageFragment(int index) {
        return pages[index];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // A home that the system re-creates, after a rotation say, gets its pages back by tag.
            if (pages[i] == null) pages[i] = (Fragment) getChildFragmentManager().findFragmentByTag("page" + i);
            else transaction.add(PAGE_IDS[i], pages[i], "page" + i);
            final int page = i;
            view.findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
        }
        transaction.commit();
        showPage(0);
    }

    /**
     * Brings a page and its tab to the front; the other pages stay, hidden.
     */
    private void showPage(int index) {
        for (int i = 0; i < PAGE_IDS.length; i++) {
            root.findViewById(PAGE_IDS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
            root.findViewById(TAB_IDS[i]).setBackgroundResource(i == index ? R.color.tab_selected : R.color.tab);
        }
    }
}
