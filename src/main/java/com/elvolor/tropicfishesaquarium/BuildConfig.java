package com.elvolor.tropicfishesaquarium;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
