package com.lanratra.android.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zuv.android.wspace.widget.imagemask.PorterShapeImageView;
import cc.zuv.lang.StringUtils;

import com.lanratra.android.common.IConfig;
import com.lanratra.android.common.persist.PushTopicAttach;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.util.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassRingNewMessageAdapter extends BaseAdapter implements IConfig{
    private LayoutInflater mInflater;
    private List<PushTopicAttach> attachs;
    /** 图片缓存技术 **/
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Kept for resource lookups and for DateUtil formatting in getView.
     */
    private Context context;
    private MyKidApplication m_application;

    public ClassRingNewMessageAdapter(Context context, List<PushTopicAttach> attachs, MyKidApplication application) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.attachs = attachs;
        this.context = context;
        this.m_application = application;
        imageLoader = ImageLoader.getInstance();
        // The same placeholder covers loading, empty and failed images, and results are cached in
        // memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_hp)
                .showImageForEmptyUri(R.drawable.icon_default_hp)
                .showImageOnFail(R.drawable.icon_default_hp)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached while it is null.
        return attachs != null ? attachs.size() : 0;
    }

    public Object getItem(int position) {
        return attachs.get(position);
    }

    /**
     * Ids are positions, so they change whenever the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_classringnewmessage, parent, false);
            // This view is passed to displayImage, so it is an ImageView subclass.
            holder.img_newmessage_headportrait = (PorterShapeImageView) convertView.findViewById(R.id.img_newmessage_headportrait);
            holder.tv_newmessage_sendername = (TextView) convertView.findViewById(R.id.tv_newmessage_sendername);
            holder.tv_newmessage_sendcontent = (TextView) convertView.findViewById(R.id.tv_newmessage_sendcontent);
            holder.tv_newmessage_sendtime = (TextView) convertView.findViewById(R.id.tv_newmessage_sendtime);
            holder.img_newmessage = (ImageView) convertView.findViewById(R.id.img_newmessage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PushTopicAttach attach = (PushTopicAttach) getItem(position);
        // An empty logo name falls back to the bundled user logo; otherwise getFileURL builds the
        // URL with the same second argument, 1, as the photo below.
        String logo = StringUtils.NotEmpty(attach.getFromUserLogo()) ? m_application.getFileURL(attach.getFromUserLogo(), 1) : "drawable://" + R.drawable.ic_logon_userlogo;
        imageLoader.displayImage(logo, holder.img_newmessage_headportrait, options);

        holder.tv_newmessage_sendername.setText(attach.getFromUserName());
        // DateUtil.getDate turns the stored creation date into display text, using the context.
        holder.tv_newmessage_sendtime.setText(DateUtil.getDate(context, attach.getCreateDate()));

        String photo = StringUtils.NotEmpty(attach.getPhotoFile()) ? m_application.getFileURL(attach.getPhotoFile(), 1) : "drawable://" + R.drawable.icon_default_photo;
        imageLoader.displayImage(photo, holder.img_newmessage, options);

        // Types 2 and 18 take the text branch, and types 3 and 19 take the icon branch.
        switch (attach.getType()) {
            case 2:
            case 18:
                // Clears any icon left over from a recycled icon row; without this, a text row
                // would also show the flower.
                holder.tv_newmessage_sendcontent.setCompoundDrawables(null, null, null, null);
                holder.tv_newmessage_sendcontent.setText(attach.getContent());
                break;
            case 3:
            case 19:
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_group_flower_normal);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without bounds, the icon has zero size and does not
                // appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_newmessage_sendcontent.setCompoundDrawables(drawable, null, null, null);
                // Text is emptied so a recycled text row does not keep its old content next to the
                // icon.
                holder.tv_newmessage_sendcontent.setText("");
                break;
        }

        return convertView;
    }

    /**
     * Only replaces the reference; the list redraws after notifyDataSetChanged.
     */
    public void setList(List<PushTopicAttach> attachs) {
        this.attachs = attachs;
    }

    /**
     * Holds the five child views found once per inflated row; the outer class can read its private
     * fields because this is an inner class.
     */
    class ViewHolder {
        private TextView tv_newmessage_sendername;
        private TextView tv_newmessage_sendcontent;
        private TextView tv_newmessage_sendtime;
        private PorterShapeImageView img_newmessage_headportrait;
        private ImageView img_newmessage;
    }

}
