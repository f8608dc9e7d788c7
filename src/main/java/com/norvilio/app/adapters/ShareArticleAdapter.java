/*
 * A share popup that labels the share_article_items entries as Facebook, Twitter and email, each
 * with a left icon.
 */
package com.norvilio.app.adapters;

import android.content.Context;

import com.norvilio.R;

public class ShareArticleAdapter extends ListPopupAdapter {
	
	public static final int ITEM_FACEBOOK = 1;
	public static final int ITEM_TWITTER = 2; 
	public static final int ITEM_EMAIL = 3;

	public ShareArticleAdapter(Context context) {
		// -1 as the selection means no row starts highlighted, and a click on any row reaches the
		// listener.
		super(context, R.layout.popup_list_item, -1, R.array.share_article_items);
	}

	
	@Override
	public String getItemName(int item) {
		int resId = -1;
		switch (item) {
		case ITEM_FACEBOOK:
			resId = R.string.facebook;
			break;
		case ITEM_TWITTER:
			resId = R.string.twitter;
			break;
		case ITEM_EMAIL:
			resId = R.string.email;
			break;
		}
		return resId > 0 ? context.getString(resId) : "";
	}

	@Override
	public int getItemLogo(int item) {
		// 0 leaves the row without an icon for ids with no case.
		int id = 0;
		switch (item) {
		case ITEM_FACEBOOK:
			id = R.drawable.ic_facebook;
			break;
		case ITEM_TWITTER:
			id = R.drawable.ic_twitter;
			break;
		case ITEM_EMAIL:
			id = R.drawable.ic_mail;
			break;
		}
		return id;
	}

}
