/*
 * Stand-in for the cc.zuv library's XListView, which no registry serves: a ListView with a refresh
 * header and a load-more footer. Pulling the list down at its top, or tapping the header, asks for
 * a refresh; tapping the footer asks for more. Both are added unselectable, so list positions are
 * offset by the one header.
 */
package cc.zuv.android.wspace.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final float PULL_DISTANCE = 60;

	private final TextView m_header;
	private final TextView m_footer;
	private IXListViewListener m_listener;
	private String m_refreshTime;
	private boolean m_refreshing;
	private boolean m_loading;
	private boolean m_pullLoadEnable;
	private float m_downY;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_header = newBar(context);
		m_header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		addHeaderView(m_header, null, false);
		m_footer = newBar(context);
		m_footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (m_pullLoadEnable && !m_loading && null != m_listener) {
					m_loading = true;
					m_footer.setText("正在加载...");
					m_listener.onLoadMore();
				}
			}
		});
		// The footer sits in a frame, so that hiding it leaves no empty row behind.
		FrameLayout frame = new FrameLayout(context);
		frame.addView(m_footer);
		addFooterView(frame, null, false);
		stopRefresh();
		setPullLoadEnable(false);
	}

	private static TextView newBar(Context context) {
		TextView bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		bar.setPadding(pad, pad, pad, pad);
		return bar;
	}

	public void setXListViewListener(IXListViewListener listener) {
		m_listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		m_pullLoadEnable = enable;
		m_footer.setVisibility(enable ? View.VISIBLE : View.GONE);
		stopLoadMore();
	}

	public void stopRefresh() {
		m_refreshing = false;
		m_header.setText(null == m_refreshTime ? "下拉刷新" : "下拉刷新\n最后更新：" + m_refreshTime);
	}

	public void stopLoadMore() {
		m_loading = false;
		m_footer.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		m_refreshTime = time;
		stopRefresh();
	}

	private void startRefresh() {
		if (!m_refreshing && null != m_listener) {
			m_refreshing = true;
			m_header.setText("正在刷新...");
			m_listener.onRefresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (MotionEvent.ACTION_DOWN == ev.getAction()) {
			m_downY = ev.getY();
		} else if (MotionEvent.ACTION_UP == ev.getAction() && 0 == getFirstVisiblePosition()
				&& ev.getY() - m_downY > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
			startRefresh();
		}
		return super.onTouchEvent(ev);
	}
}
