package com.lanratra.android.common;

/**
 * Marker for classes that share the common configuration.
 */
public interface IConfig {
}
