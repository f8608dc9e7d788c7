/*
 * Binds one Article into a list cell. The title and description are parsed as HTML, and the date
 * is formatted with a date-and-time pattern in the app's locale. The image is loaded through the
 * supplied ImageLoader after a fixed size from dimension resources is written into it. A tap
 * reports the article to a Listener. The holder remembers the id it last drew, so rebinding the
 * same article leaves the cell, including its loaded image, untouched.
 */
package com.norvilio.app.news;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.model.Article;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

/**
 * Helper class to provide view data.
 */
public class ArticleListViewHolder extends BaseListAdapter.ViewHolder {
    private final View view;
    private final ImageView image;
    private final TextView txtTitle;
    private final TextView txtDate;
    private final TextView txtText;

    private final SimpleDateFormat smartDateFormat;
    private final int imageWidth;
    private final int imageHeight;

    /**
     * Id of the article last drawn, compared ignoring case; empty after a null item clears the
     * cell.
     */
    private String currentId = "";

    public interface Listener {
        void itemClick(Article item);
    }

    public ArticleListViewHolder(Context context, View view) {
        smartDateFormat = new SimpleDateFormat(GApp.instance.getString(R.string.common_date_format_with_time),
                GApp.instance.getLocale());
        Resources resources = GApp.instance.getResources();
        // Pixel sizes, read once per holder, that bind writes into each article's image before
        // loading it.
        imageWidth = resources.getDimensionPixelOffset(R.dimen.article_list_image_width);
        imageHeight = resources.getDimensionPixelOffset(R.dimen.article_list_image_height);

        this.view = view;
        this.image = (ImageView) view.findViewById(R.id.image);
        this.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        this.txtDate = (TextView) view.findViewById(R.id.txtDate);
        this.txtText = (TextView) view.findViewById(R.id.txtText);
    }

    public void bind(final Article item, final ImageLoader imageLoader, final Listener listener) {
        if (item == null) {
            // A null item hides the view but keeps its layout space, so the row grid stays
            // aligned; the next article bound is drawn again.
            view.setVisibility(View.INVISIBLE);
            currentId = "";
        } else if (!currentId.equalsIgnoreCase(item.getId())) {
            // A null or empty id is not stored, so the next bind still compares against the
            // previous id; a null id never matches and is redrawn every time.
            if (!StringUtil.isNullOrEmpty(item.getId())) {
                currentId = item.getId();
            }

            view.setVisibility(View.VISIBLE);
            txtTitle.setText(StringUtil.isNullOrEmpty(item.getTitle()) ? "" : Html.fromHtml(item.getTitle()));
			// The date is formatted with no null check, so a bound article needs one.
			txtDate.setText(smartDateFormat.format(item.getDate()));
            txtText.setText(StringUtil.isNullOrEmpty(item.getDescription()) ? "" : Html.fromHtml(item.getDescription()));

            // Cleared first so a recycled cell does not keep the previous article's picture while
            // the new one loads, or when the new article has none.
            image.setImageBitmap(null);
            if (item.getImage() != null) {
                // The fixed cell size is stored on the article's own image object before its URL
                // is read.
                item.getImage().setWidth(imageWidth);
                item.getImage().setHeight(imageHeight);
                imageLoader.displayImage(item.getImage().getUrl(), image);
            }

            view.setOnClickListener(null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(item);
                    }
                }
            });

        }

    }


}
