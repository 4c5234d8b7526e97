/*
 * Static wrappers, each forwarding one call to an Android platform or library object and returning
 * its result unchanged. The methods share no state and need no call order. The overloads named m
 * differ only by parameter types.
 */
package com.google.common.base;

import android.content.res.loader.ResourcesLoader;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

import dalvik.system.DelegateLastClassLoader;

/* Outlined calls to platform APIs that are only present on newer API levels. */
public final class Internal$$ExternalSyntheticApiModelOutline0 {
    /**
     * Builds a new, empty ResourcesLoader on each call; nothing is cached.
     */
    public static ResourcesLoader m() {
        return new ResourcesLoader();
    }

    /**
     * Accepts any View, and the result comes straight from getRootWindowInsets.
     */
    public static WindowInsets m(android.view.View snackbarBaseLayout) {  // SnackbarBaseLayout is protected in the jar
        return snackbarBaseLayout.getRootWindowInsets();
    }

    public static AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * Each call creates a new loader over the path in str, with classLoader as its parent.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    /**
     * Declared as Object, so callers must cast the result to the type named by cls.
     */
    public static Object m(CastRemoteDisplayLocalService castRemoteDisplayLocalService, Class cls) {
        return castRemoteDisplayLocalService.getSystemService(cls);
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void m_2() {
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    public static void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void m$1() {
    }

    /**
     * Takes the same arguments as the three-argument m overload but forwards to the
     * virtual-structure autofill call instead.
     */
    public static void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
