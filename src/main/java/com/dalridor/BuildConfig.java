package com.dalridor;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
