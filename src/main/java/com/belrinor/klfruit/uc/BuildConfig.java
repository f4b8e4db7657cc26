package com.belrinor.klfruit.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
