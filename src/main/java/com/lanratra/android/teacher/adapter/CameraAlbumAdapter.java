/*
 * Feeds a list of local photos where each row shows an image and a checkbox, and the checkbox both
 * shows and changes the application-wide set of selected file paths. getView loads images through
 * the shared ImageLoader, using placeholder options built once in the constructor, and draws row
 * zero as a fixed entry with its checkbox hidden. Selection is kept in MyKidApplication rather
 * than in the adapter, so it survives row recycling and list swaps through setList.
 */
package com.lanratra.android.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cc.zuv.lang.StringUtils;

import com.lanratra.android.common.persist.CacheUpload;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CameraAlbumAdapter extends BaseAdapter {
    private LayoutInflater mInflater; // 得到一个LayoutInfalter对象用来导入布局
    /** 图片缓存技术 **/
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    private MyKidApplication m_application;
    private List<CacheUpload> photoList;

    public CameraAlbumAdapter(Context context, List<CacheUpload> photoList, MyKidApplication application) {
        mInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.photoList = photoList;
        this.m_application = application;
        imageLoader = ImageLoader.getInstance();
        // One options object serves all rows: the same placeholder shows while loading, for an
        // empty URI and on failure, and loaded images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_hp)
                .showImageForEmptyUri(R.drawable.icon_default_hp)
                .showImageOnFail(R.drawable.icon_default_hp)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    public int getCount() {
        // A null list counts as zero rows, so the ListView never calls getItem while it is null.
        return photoList != null ? photoList.size() : 0;
    }

    public Object getItem(int position) {
        return photoList.get(position);
    }

    /**
     * Ids are positions, so they change whenever the list is replaced.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the reference; the view redraws after the caller invokes notifyDataSetChanged.
     */
    public void setList(List<CacheUpload> photoList) {
        this.photoList = photoList;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_cameraalbum, parent, false);
            holder.img_cameraalbum_localimg = (ImageView) convertView.findViewById(R.id.img_cameraalbum_localimg);
            holder.cb_cameraalbum_check = (CheckBox) convertView.findViewById(R.id.cb_cameraalbum_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row may come from position zero, where the checkbox was hidden, so the
            // checkbox is shown again before the row is rebound.
            holder.cb_cameraalbum_check.setVisibility(View.VISIBLE);
        }

        // The item is fetched before the branch, so row zero also takes up a list element: row k
        // shows photoList.get(k), and photoList.get(0) is never displayed.
        final CacheUpload cacheUpload = (CacheUpload) getItem(position);
        if (position == 0) {
            // the first cell is the "take picture" entry
            imageLoader.displayImage("drawable://" + R.drawable.ic_takepicture, holder.img_cameraalbum_localimg, options);
            holder.cb_cameraalbum_check.setVisibility(View.GONE);
        } else {
            String imageURL = StringUtils.NotEmpty(cacheUpload.getFilePath()) ?
                    "file://" + cacheUpload.getFilePath() : "drawable://" + R.drawable.icon_default_photo;
            imageLoader.displayImage(imageURL, holder.img_cameraalbum_localimg, options);

            // detach the recycled view's listener so restoring the state does not touch the previous item
            holder.cb_cameraalbum_check.setOnCheckedChangeListener(null);
            // The checked state comes from whether the application's selection contains this path,
            // so a selected photo shows as checked again after scrolling back to it.
            holder.cb_cameraalbum_check.setChecked(m_application.getSelectedImages().contains(cacheUpload.getFilePath()));
            // The new listener captures this row's item, so a toggle adds or removes exactly this
            // path in the shared selection.
            holder.cb_cameraalbum_check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        m_application.addSelectedImage(cacheUpload.getFilePath());
                    } else {
                        m_application.removeSelectedImage(cacheUpload.getFilePath());
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the two child views of an inflated row, stored as the row's tag, so findViewById runs
     * only when the row is first inflated.
     */
    public final class ViewHolder {
        public ImageView img_cameraalbum_localimg;
        public CheckBox cb_cameraalbum_check;
    }
}
