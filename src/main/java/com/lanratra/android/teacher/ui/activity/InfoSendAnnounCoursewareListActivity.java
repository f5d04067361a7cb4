package com.lanratra.android.teacher.ui.activity;

/**
 * 课件公告列表，与公告列表相同
 */
public class InfoSendAnnounCoursewareListActivity extends InfoSendAnnounListActivity {
}
