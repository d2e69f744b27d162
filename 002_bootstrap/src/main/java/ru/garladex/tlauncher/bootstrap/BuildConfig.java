package ru.garladex.tlauncher.bootstrap;

public final class BuildConfig {

    private BuildConfig() {
    }

    public static final String VERSION = "1.32.4+legacy";
    public static final String FULL_BRAND = "Stable";
    public static final String SHORT_BRAND = "legacy";
}
