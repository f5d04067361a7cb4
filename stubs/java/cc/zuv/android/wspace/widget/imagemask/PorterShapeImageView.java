/*
 * Stand-in for the cc.zuv library's masked image view, which no registry serves: a plain
 * ImageView, so layouts and adapters can use it.
 */
package cc.zuv.android.wspace.widget.imagemask;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PorterShapeImageView extends ImageView {

	public PorterShapeImageView(Context context) {
		super(context);
	}

	public PorterShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
