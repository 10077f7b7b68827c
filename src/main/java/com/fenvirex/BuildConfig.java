package com.fenvirex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
