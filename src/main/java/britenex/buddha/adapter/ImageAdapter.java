/*
 * Feeds an effectively endless image strip that cycles through a fixed set of drawables by
 * position modulo their count. Tapping an image opens Zen_Explain with the title and URL at that
 * same index.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.activity.Zen_Explain;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.exception.ExCatch;

public class ImageAdapter extends BaseAdapter {

	Context context;
	/**
	 * These defaults are replaced only by a non-null, non-empty array passed to the constructor.
	 */
	private int[] imageResIds = {R.drawable.seat_single, R.drawable.chan, R.drawable.cope_card};
	/**
	 * The URLs and titles are indexed with the image index, so they need at least as many entries
	 * as imageResIds.
	 */
	private String[] imageUrls = {HttpConstant.SEAT_SINGLE_URL,HttpConstant.CHAN_URL,HttpConstant.COPE_CARD_URL};
	private String[] imageTitles = new String[0];


	public ImageAdapter(Context context, int[] imageResIds) {
		this.context = context;
		if (imageResIds != null&&imageResIds.length>0){
			this.imageResIds = imageResIds;
		}
		imageTitles = context.getResources().getStringArray(R.array.image_adapter);
	}

	// 返回position
	public Object getItem(int position) {
		return position;
	}

	// 返回position作为id
	public long getItemId(int position) {
		return position;
	}

	class HolderView {
		ImageView imageView;
	}

	HolderView holder;

	public View getView(final int position, View convertView, ViewGroup parent) {
		try {

		// A fresh holder is created each time, but the recycled branch replaces it with the one
		// stored in the view's tag.
		holder = new HolderView();

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.image_item, null);
			holder.imageView = convertView.findViewById(R.id.imgView);
			// 将HolderView作为View的tag保存起来
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		// Wraps the unbounded position onto the images. For example, position 7 with 3 images
		// gives index 1.
		final int index = position % imageResIds.length;
		holder.imageView.setImageResource(imageResIds[index]);


		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Zen_Explain.class);
				intent.putExtra("Title",imageTitles[index]);
				intent.putExtra("Url",imageUrls[index]);
				context.startActivity(intent);
			}
		});

		} catch(Exception ex) {
			ExCatch.handle(ex);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// Reporting Integer.MAX_VALUE makes the strip appear endless, and getView wraps positions
		// with the modulo.
		return Integer.MAX_VALUE;

	}
}
