package com.lanratra.android.teacher;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest { 
	/**
	 * Full permission name, prefixed with the app package name.
	 */
	public static final class permission { 
		public static final String SENDMESSAGE="com.lanratra.android.teacher.permission.SENDMESSAGE"; 
	} 
}
