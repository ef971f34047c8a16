/*
 * Stand-in for the support library's Fragment (shrunk name), over the framework's
 * android.app.Fragment. Only the members that the app calls or overrides.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends android.app.Fragment {
    private final android.arch.lifecycle.c lifecycle = new android.arch.lifecycle.c();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        u();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.b();
        super.onDestroy();
    }

    /** onAttach */
    public void a(Context context) {
    }

    /** onCreate */
    public void f(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onDestroyView */
    public void u() {
    }

    public void b(Bundle args) {
        setArguments(args);
    }

    public Bundle d() {
        return getArguments();
    }

    public Activity h() {
        return getActivity();
    }

    public Context f() {
        return getContext();
    }

    public Resources i() {
        return getResources();
    }

    public boolean m() {
        return isAdded();
    }

    /** setHasOptionsMenu: nested fragments can't be retained, so this is not setRetainInstance */
    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public LayoutInflater o() {
        return LayoutInflater.from(getActivity());
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public String a(int resId) {
        return getString(resId);
    }

    /** The child fragment manager */
    public k j() {
        return new k(getChildFragmentManager());
    }

    public android.arch.lifecycle.c a() {
        return lifecycle;
    }
}
