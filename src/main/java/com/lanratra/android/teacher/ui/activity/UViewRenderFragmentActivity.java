package com.lanratra.android.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cc.zuv.android.ui.ViewStack;

/**
 * Base of the app's screens: onCreate runs prev, find, bind, rend and post in that order, and
 * onDestroy runs destroy. Every live screen is kept in the ViewStack.
 */
public abstract class UViewRenderFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewStack.instance().add(this);
		prev(savedInstanceState);
		find();
		bind();
		rend();
		post();
	}

	@Override
	protected void onDestroy() {
		destroy();
		ViewStack.instance().remove(this);
		super.onDestroy();
	}

	/** Sets the content view and reads the intent. */
	public abstract void prev(Bundle savedInstanceState);

	/** Looks up the views. */
	public abstract void find();

	/** Sets the listeners. */
	public abstract void bind();

	/** Fills the views. */
	public abstract void rend();

	/** Starts the work that follows the first show. */
	public abstract void post();

	public abstract void destroy();
}
