package com.lanratra.android.common.response;

/**
 * Base of every answer of the APIs server; each subclass adds its own data.
 */
public class Result {
}
