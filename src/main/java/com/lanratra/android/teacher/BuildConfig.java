package com.lanratra.android.teacher;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
	  public final static boolean DEBUG = true;
	}
