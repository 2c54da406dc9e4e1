package app;

/**
 * Build-wide switches. mode: 0 for a release build, 1 for a debug build.
 */
public class AppConfig {
    public static Integer mode = 0;
}
