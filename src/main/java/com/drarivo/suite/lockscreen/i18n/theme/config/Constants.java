package com.drarivo.suite.lockscreen.i18n.theme.config;

public class Constants {

    /** Folder of the image loader's disk cache inside the cache path. */
    public static final String CACHE_DIR = "images";

    /** Tried when the image cache cannot be set up in CACHE_DIR. */
    public static final String CACHE_DIR_FALLBACK = "images_fallback";

}
