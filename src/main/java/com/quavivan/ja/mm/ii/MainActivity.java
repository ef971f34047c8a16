/*
 * Runs a startup chain and then hosts the app's fragments. onCreate builds two ApiService clients
 * and asks for storage permission. A grant, or an older Android version, leads to
 * checkRemoteStatus, then loadAppInitData, then checkAndStart, and only when every step passes
 * does showHome add the home screen and load ads. Any failure along the chain ends in a dialog and
 * goes no further. After startup, fragment callbacks are routed to pages of HomeFragment, and the
 * back key may offer a recommended app before exiting.
 */
package com.quavivan.ja.mm.ii;

import okhttp3.ResponseBody;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.quavivan.ja.mm.ii.config.AppConfig;
import com.quavivan.ja.mm.ii.dialog.DialogHelper;
import com.quavivan.ja.mm.ii.download.DetailFragment;
import com.quavivan.ja.mm.ii.download.DownloadListFragment;
import com.quavivan.ja.mm.ii.download.HomeFragment;
import com.quavivan.ja.mm.ii.download.PopularFragment;
import com.quavivan.ja.mm.ii.download.SearchFragment;
import com.quavivan.ja.mm.ii.model.AppInitData;
import com.quavivan.ja.mm.ii.network.ApiService;
import com.quavivan.ja.mm.ii.network.RetrofitClient;
import com.quavivan.util.StringFileUtils;

import java.io.IOException;

public class MainActivity extends BaseActivity implements PopularFragment.OnSongClickListener,
        SearchFragment.OnDownloadListener, DetailFragment.DetailListener {
    /**
     * Static so that adapters such as SearchResultAdapter can read it. It stays null until
     * loadAppInitData succeeds, and onBackPressed treats null as a plain exit.
     */
    public static AppInitData appInitData;
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;
    private ApiService apiService;
    /**
     * Built with the second createRetrofit flag set to true, unlike apiService, and used only for
     * the init-data fetch.
     */
    private ApiService cachedApiService;
    private Context context;

    /**
     * On Android 6.0 (M) and later this asks at runtime for the given permission plus read
     * storage, and the flow continues in onRequestPermissionsResult. Older versions grant
     * permissions at install time, so it goes straight to checkRemoteStatus.
     */
    private void requestStoragePermission(String permission, Integer code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{permission, Manifest.permission.READ_EXTERNAL_STORAGE}, code);
        } else {
            checkRemoteStatus();
        }
    }

    /**
     * If a fragment with the search tag is already in the manager, it is reused and runs the new
     * search. Otherwise a new one is added over the container with pull refresh off and the
     * keyword in its arguments. It goes on the back stack so that back removes it.
     */
    private void showSearchFragment(String keyword) {
        boolean isShowingSearchFragment = getSupportFragmentManager().findFragmentByTag(AppConfig.searchFragmentKey) != null;
        if (isShowingSearchFragment) {
            // After the activity is re-created, the field is new but the fragment is restored.
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(AppConfig.searchFragmentKey);
            if (searchFragment != null) {
                searchFragment.search(keyword);
            }
        } else {
            searchFragment = new SearchFragment();
            Bundle args = new Bundle();
            args.putBoolean(AppConfig.allowPullRefreshKey, false);
            args.putString(AppConfig.searchNameKey, keyword);
            searchFragment.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.animator.enter_from_right,
                            R.animator.exit_to_left,
                            R.animator.enter_from_left,
                            R.animator.exit_to_right
                    )
                    .add(R.id.fragment_container, searchFragment, AppConfig.searchFragmentKey)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Opens the market listing for pkg and closes this activity, so the app exits after any update
     * or recommendation prompt that uses it.
     */
    private void openMarket(String pkg) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=" + pkg));
        startActivity(marketIntent);
        finish();
    }

    /**
     * First startup step. The app continues only when the response body is exactly the string
     * "true". Any other body, an HTTP error status, a failed body read or a network failure shows
     * the error dialog, and nothing more loads.
     */
    private void checkRemoteStatus() {
        apiService.fetchInit().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() reads and consumes the whole body, so the body can be read only
                        // once.
                        boolean status = "true".equals(response.body().string());
                        if (status) {
                            loadAppInitData();
                        } else {
                            showErrorDialog();
                        }
                    } catch (IOException e) {
                        showErrorDialog();
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorDialog();
            }
        });
    }

    /**
     * Second step: fetches AppInitData from AppConfig.dataUrl through the cached service, stores
     * it in the static field, then runs the update checks.
     */
    private void loadAppInitData() {
        //callback for Retrofit
        cachedApiService.fetchAppInitData(AppConfig.dataUrl).enqueue(new Callback<AppInitData>() {
            @Override
            public void onResponse(Call<AppInitData> call, Response<AppInitData> response) {
                if (response.isSuccessful()) {
                    appInitData = response.body();
                    checkAndStart();
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<AppInitData> call, Throwable t) {
                showErrorDialog();
            }
        });
    }

    /**
     * Both checks must pass. && stops at the version check, so when an app update is needed the
     * new-package dialog is never shown. In either failing case the home screen is never added.
     */
    private void checkAndStart() {
        if (checkVersionUpdate() && checkNewPackage()) {
            showHome();
        }
    }

    /**
     * The button only dismisses the dialog; the activity stays without content and nothing
     * retries.
     */
    private void showErrorDialog() {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showMessageDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, context.getString(R.string.msg1), context.getString(R.string.msg4));
    }

    /**
     * Returns false when the remote app version is higher than the installed versionCode, e.g.
     * remote 12 against installed 10, and shows a dialog leading to this app's market page. Any
     * exception, such as a null appInitData, also yields false but shows no dialog, so startup
     * stops quietly.
     */
    private boolean checkVersionUpdate() {
        boolean result = false;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            if (appInitData.getAppVersion() > versionCode) {
                new DialogHelper().showMessageDialog(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMarket(context.getPackageName());
                    }
                }, context.getString(R.string.msg1), context.getString(R.string.msg6));
                return false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same pattern for a replacement package. When isNewPakageVersion is true it shows the remote
     * message and opens the market for getNewpakageUrl, which openMarket uses as a package id.
     * Exceptions give false with no dialog.
     */
    private boolean checkNewPackage() {
        boolean result = false;
        try {
            if (appInitData.isNewPakageVersion()) {
                new DialogHelper().showMessageDialog(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMarket(appInitData.getNewpakageUrl());
                    }
                }, context.getString(R.string.msg1), appInitData.getNewPakageVersionMent());

                return false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Treats getRecomendUrl as a package name. A null launch intent means that package is not
     * installed or has no launchable activity.
     */
    private boolean isRecommendNotInstalled() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(appInitData.getRecomendUrl());
        return intent == null;
    }

    /**
     * replace swaps out whatever is in the container. Ads are loaded only here, after the home
     * screen has been added.
     */
    private void showHome() {
        homeFragment = HomeFragment.newInstance();

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, homeFragment).commit();

        super.loadBannerAd(appInitData);
    }

    @Override
    public void onSongSelected(String keyword) {

        showSearchFragment(keyword);
    }

    @Override
    public void onDownload(String sourceUrl, String fileName) {
        try {
            // Pages are looked up by index in HomeFragment: index 3 is expected to be the
            // DetailFragment. A page of another type is ignored. Exceptions, e.g. homeFragment
            // still null before startup finishes, are only printed.
            Fragment fragment = homeFragment.getPageFragment(3);
            if (fragment instanceof DetailFragment) {
                DetailFragment detailFragment = (DetailFragment) fragment;
                detailFragment.setDownload(sourceUrl, fileName);
                detailFragment.refresh();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRecommendRequested() {
        try {
            // Index 2 is expected to be the DownloadListFragment, which is told to start loading.
            Fragment fragment = homeFragment.getPageFragment(2);
            if (fragment instanceof DownloadListFragment) {
                DownloadListFragment downloadListFragment = (DownloadListFragment) fragment;
                downloadListFragment.startLoading();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * While the search fragment is showing, back only pops it. Otherwise the app exits straight
     * away unless the init data is loaded, the language check passes, recommending is enabled and
     * the recommended package is not installed. Only then does a confirm dialog appear. Any
     * exception also exits.
     */
    @Override
    public void onBackPressed() {
        boolean isSearchFragment = getSupportFragmentManager().findFragmentByTag(AppConfig.searchFragmentKey) != null;
        if (isSearchFragment) {
            getSupportFragmentManager().popBackStack();
        } else {
            try {
                if (appInitData == null) {
                    finish();
                    return;
                }

                String locale = StringFileUtils.getLanguage(context);
                // Passes when the language is the literal "all" or equals getRecomendContry. A
                // null locale throws on equals, and the catch below exits.
                boolean flag = "all".equals(locale) || locale.equals(appInitData.getRecomendContry());
                if (!flag) {
                    finish();
                    return;
                }

                if (!appInitData.isRecomend()) {
                    finish();
                    return;
                }

                // false here means the recommended app is already installed, so there is nothing
                // to offer.
                if (!isRecommendNotInstalled()) {
                    finish();
                    return;
                }

                // Either button leaves the app: one just finishes, and the other first opens the
                // market page of the recommended package.
                new DialogHelper().showConfirmDialog(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openMarket(appInitData.getRecomendUrl());
                        finish();
                    }
                }, context.getString(R.string.msg7), context.getString(R.string.msg8), appInitData.getRecomendMent());
            } catch (Exception ex) {
                finish();
            }
        }
    }

    /**
     * Both clients come from the same factory and differ only in the second createRetrofit flag.
     * The permission request with code 101 starts the startup chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        context = this;

        RetrofitClient client = new RetrofitClient();
        apiService = client.createService(client.createRetrofit(null, false));

        cachedApiService = new RetrofitClient().createService(client.createRetrofit(null, true));

        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        requestStoragePermission(permission, 101);
    }

    /**
     * Submitting a query opens or reuses the search fragment, then collapses and unfocuses the
     * search view. Returning false lets the SearchView also perform its default submit action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_simple_item, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showSearchFragment(query);
                searchItem.collapseActionView();
                searchView.clearFocus();
                searchView.onActionViewCollapsed();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Rate opens this app's market page. Share sends this app's store link as plain text through a
     * chooser. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_rate:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                return true;
            case R.id.action_share_app:
                intent = new Intent(Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                intent = Intent.createChooser(intent, "share");
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the first permission in the result, write storage, is checked. When it is granted for
     * request 101 the startup chain continues. A denial leaves the activity with no content.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request may be interrupted and come back with no permissions
        if (permissions.length == 0) {
            return;
        }
        int thisPermission = ActivityCompat.checkSelfPermission(this, permissions[0]);
        if (thisPermission == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 101: {
                    checkRemoteStatus();
                }
            }
        }
    }
}
