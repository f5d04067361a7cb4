package com.lanratra.android.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.zuv.android.wspace.widget.imagemask.PorterShapeImageView;
import cc.zuv.lang.StringUtils;

import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.persist.CommentItem;
import com.lanratra.android.teacher.util.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentBoxAdapter extends BaseAdapter {
    /**
     * Needed by DateUtil to format the creation time in getView.
     */
    private Context context;
    private MyKidApplication m_application;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader;
    private List<CommentItem> list;
    private DisplayImageOptions options;

    public CommentBoxAdapter(Context context, List<CommentItem> list, MyKidApplication application) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list = list;
        this.m_application = application;
        imageLoader = ImageLoader.getInstance();
        // The user logo is the placeholder for loading, empty and failed images, matching the
        // fallback used when the head file is empty.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_logon_userlogo)
                .showImageForEmptyUri(R.drawable.ic_logon_userlogo)
                .showImageOnFail(R.drawable.ic_logon_userlogo)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    public int getCount() {
        // A null list counts as zero rows, so getItem is not called while it is null.
        return list != null ? list.size() : 0;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so they shift when a comment is added.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_leavemessage_list, parent, false);
            holder.psimg_leavemessagelist = (PorterShapeImageView)
                    convertView.findViewById(R.id.psimg_leavemessagelist);
            holder.tv_teahcername_leavemessagelist = (TextView)
                    convertView.findViewById(R.id.tv_teahcername_leavemessagelist);
            holder.tv_sendtime_leavemessagelist = (TextView)
                    convertView.findViewById(R.id.tv_sendtime_leavemessagelist);
            holder.tv_message_leavemessagelist = (TextView)
                    convertView.findViewById(R.id.tv_message_leavemessagelist);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommentItem commentItem = (CommentItem) getItem(position);
        String teaLogo;
        // A non-empty head file name goes through getFileURL with argument 1; an empty one uses
        // the bundled logo directly.
        if (StringUtils.NotEmpty(commentItem.getHeadfile())) {
            teaLogo = m_application.getFileURL(commentItem.getHeadfile(), 1);
        } else {
            teaLogo = "drawable://" + R.drawable.ic_logon_userlogo;
        }
        imageLoader.displayImage(teaLogo, holder.psimg_leavemessagelist, options);
        holder.tv_teahcername_leavemessagelist.setText(commentItem.getDisplayname());
        // DateUtil.getDate turns the stored creation time into display text, using the context.
        holder.tv_sendtime_leavemessagelist.setText(DateUtil.getDate(context, commentItem.getCreatetime()));
        holder.tv_message_leavemessagelist.setText(commentItem.getContents());

        return convertView;
    }

    /**
     * Appends to the end of the list, after the existing comments; the list is the one passed to
     * the constructor, so the caller sees the change. The method does not call
     * notifyDataSetChanged, so the caller must, and a null list throws NullPointerException.
     */
    public void addheadCommentItem(CommentItem commentitem) {
        list.add(commentitem);
    }

    /**
     * Holds a row's four child views, stored as its tag, so findViewById runs only when the row is
     * first inflated.
     */
    class ViewHolder {
        TextView tv_teahcername_leavemessagelist;
        TextView tv_sendtime_leavemessagelist;
        TextView tv_message_leavemessagelist;
        PorterShapeImageView psimg_leavemessagelist;
    }
}
