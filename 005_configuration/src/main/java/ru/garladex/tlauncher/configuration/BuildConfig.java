package ru.garladex.tlauncher.configuration;

public final class BuildConfig {
    public static final String SHORT_BRAND = "legacy";
    public static final String FULL_BRAND = "Stable";
    public static final String VERSION = "1.159.7+legacy";

    private BuildConfig() {
    }
}
