package ru.garladex.tlauncher.bootstrap;

public final class BuildConfig {
    public static final String SHORT_BRAND = "mcl";
    public static final String FULL_BRAND = "for Brand-site.example";
    public static final String VERSION = "1.30.4+mcl";

    private BuildConfig() {
    }
}
