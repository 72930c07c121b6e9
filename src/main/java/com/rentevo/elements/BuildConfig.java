package com.rentevo.elements;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
