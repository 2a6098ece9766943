package com.dortanex.ggds2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
