/*
 * Shows one search result: bindData fills the avatar, nickname, two info lines and the monologue
 * from a SearchResultItem. Age is the current calendar year minus the birth year. The
 * province-plus-location text is split after its first two characters, between the two info lines.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;

import java.util.Calendar;

public class SearchResultView extends LinearLayout{

	private ImageView avatarView;
	private TextView nameView;
	private TextView ageHeightView;
	private TextView locationView;
	private TextView introView;
	private LinearLayout infoLayout;
	private Context context;
	/**
	 * Reset on every bind, so a missing birth year never shows the previous item's age.
	 */
	private String infoString = "";
	/**
	 * Container from the last displayImage call, handed back to ImageLoader on the next bind.
	 */
	private ImageContainer imageRequest;
	
	public SearchResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View rootView = View.inflate(context, R.layout.search_result_view, this);
		avatarView = (ImageView) rootView.findViewById(R.id.result_avatar_img);
		infoLayout = (LinearLayout) rootView.findViewById(R.id.result_info_layout);
		nameView = (TextView) rootView.findViewById(R.id.result_name_txt);
		ageHeightView = (TextView) rootView.findViewById(R.id.result_age_height_txt);
		locationView = (TextView) rootView.findViewById(R.id.result_location_txt);
		introView = (TextView) rootView.findViewById(R.id.result_intro_txt);
		rootView.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	public void bindData(SearchResultItem searchResultItem){
		imageRequest = ImageLoader.getInstance().displayImage(imageRequest, searchResultItem.avatarUrl, avatarView, R.drawable.icon_def, R.drawable.icon_def);
		
		nameView.setText(searchResultItem.nickname);
		Calendar cal= Calendar.getInstance();
		int cur=cal.get(Calendar.YEAR);
		// Age counts calendar years only: current year minus the parsed birthYear, followed by 岁,.
		// The day of birth within the year is not looked at.
		if(searchResultItem.birthYear==null){
			infoString = "";
		}else{
			infoString = (cur-Integer.parseInt(searchResultItem.birthYear))+"岁,";
		}
		String AddressStr = searchResultItem.province + searchResultItem.location;
		// With two characters or fewer, the whole address ends the first line and the second line
		// holds only education and marriage.
		if(AddressStr==null||AddressStr.length()<=2){
			ageHeightView.setText(infoString+searchResultItem.height+"cm"+","+AddressStr);
			locationView.setText(searchResultItem.education+","+searchResultItem.marriage);
		}else{
			// Otherwise the first two characters end the first line and the rest starts the
			// second. For example, "ABCDE" shows "AB" on the first line and
			// "CDE,education,marriage" on the second.
			ageHeightView.setText(infoString+searchResultItem.height+"cm"+","+AddressStr.substring(0, 2));
			locationView.setText(AddressStr.substring(2, AddressStr.length())+","+searchResultItem.education+","+searchResultItem.marriage);
		}
		
		introView.setText(searchResultItem.monologue);
	}
}
