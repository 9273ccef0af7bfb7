/*
 * List adapter for circles: each row shows the circle's icon, title and post count, and hides the
 * row's highlight marker. Rows are inflated once and then reused, so every field a row shows is
 * set again on each getView call. That way no recycled row keeps an earlier circle's text or icon.
 */
package com.elleza.android.module.discuss.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.discuss.service.model.Circle;

import java.util.List;

final class CircleAdapter extends ArrayAdapter<Circle>
{
	private LayoutInflater inflater;

	public CircleAdapter(Context context, List<Circle> questions)
	{
		// The layout and discuss_title id passed here are the ones ArrayAdapter would use itself;
		// getView below fills every field by hand instead.
		super(context, R.layout.discuss_listitem_mcampus, R.id.discuss_title, questions);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
      // A null convertView means there is no recycled row to reuse, so a new row is inflated;
      // otherwise the old row is filled again.
      if(convertView==null){
        convertView = inflater.inflate(R.layout.discuss_listitem_mcampus, null, false);
      }
      
      Circle circle = getItem(position);
			
			ImageView image = (ImageView)convertView.findViewById(R.id.discuss_image);
		
			ImageLoader.getInstance().displayImage(circle.getIcon(), image, ImageOptions.workOptions);
			
			TextView title=(TextView)convertView.findViewById(R.id.discuss_title);
			title.setText(circle.getTitle());
			
			TextView hall=(TextView)convertView.findViewById(R.id.discuss_amount);
			// The count is shown after a fixed label, so a count of 12 shows as the label followed
			// by 12.
			hall.setText("贴子："+String.valueOf(circle.getCount()));
			
			// Stores the Circle on the row view, so code that holds the row can read the item back
			// from it.
			convertView.setTag(circle);
			((ImageView)convertView.findViewById(R.id.discuss_light)).setVisibility(View.GONE);
			return convertView;
	}
	
}
