package com.lanratra.android.teacher.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanratra.android.teacher.R;

/**
 * Base of every screen with a title bar. The left image and text are one view,
 * main_title_bar_left_txt, and the right ones main_title_bar_right_txt, so a click listener tells
 * them apart by id.
 */
public abstract class UBaseActivity extends UViewRenderFragmentActivity {

	private View m_titleBar;
	private TextView m_leftTxt;
	private TextView m_rightTxt;
	private ViewGroup m_center;
	private TextView m_centerTxt;

	@Override
	public void prev(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ubase);
		m_titleBar = findViewById(R.id.main_title_bar);
		m_leftTxt = (TextView) findViewById(R.id.main_title_bar_left_txt);
		m_rightTxt = (TextView) findViewById(R.id.main_title_bar_right_txt);
		m_center = (ViewGroup) findViewById(R.id.main_title_bar_center);
		m_centerTxt = (TextView) findViewById(R.id.main_title_bar_center_txt);
	}

	/**
	 * Puts the screen's layout under the title bar.
	 */
	public void init(int layoutId) {
		LayoutInflater.from(this).inflate(layoutId,
				(ViewGroup) findViewById(R.id.main_content), true);
	}

	public void showTitleBar(boolean show) {
		m_titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setLeftTitle(String title, OnClickListener listener) {
		m_leftTxt.setText(title);
		m_leftTxt.setOnClickListener(listener);
	}

	public void setLeftImage(int resId) {
		m_leftTxt.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	public void setLeftImage(int resId, OnClickListener listener) {
		setLeftImage(resId);
		m_leftTxt.setOnClickListener(listener);
	}

	public void setCenterTitle(String title) {
		m_centerTxt.setText(title);
	}

	/**
	 * A resource id of 0 clears the title.
	 */
	public void setCenterTitle(int resId) {
		setCenterTitle(0 == resId ? "" : getString(resId));
	}

	/**
	 * Shows the view in place of the center title.
	 */
	public void setCenterView(View view) {
		m_center.removeAllViews();
		m_center.addView(view);
	}

	public void setRightTitle(String title, OnClickListener listener) {
		m_rightTxt.setText(title);
		m_rightTxt.setOnClickListener(listener);
	}

	public void setRightImage(int resId, OnClickListener listener) {
		m_rightTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		m_rightTxt.setOnClickListener(listener);
	}
}
