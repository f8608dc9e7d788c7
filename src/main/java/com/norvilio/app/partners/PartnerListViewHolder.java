/*
 * Binds one partner article to a row: the title rendered from HTML, the external link text and a
 * logo, and makes the whole row open that link with an ACTION_VIEW intent on tap. currentId holds
 * the id last bound so the same article is not bound again when the row is reused, and a null
 * article hides the row. Width and height both come from the partner_logo_size dimension, so the
 * logo box is square.
 */
package com.norvilio.app.partners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class PartnerListViewHolder extends BaseListAdapter.ViewHolder {
    private final TextView txtTitle;
    private final TextView txtLink;
    private final ImageView image;
    private final View view;
    private Context context;
    private final int imageWidth;
    private final int imageHeight;
    /**
     * Starts as "", so an article whose id is "" compares equal and is skipped without binding.
     */
    private String currentId = "";

    public PartnerListViewHolder(Context context, View view) {
        this.context = context;
        imageWidth = GApp.instance.getResources().getDimensionPixelOffset(R.dimen.partner_logo_size);
        imageHeight = GApp.instance.getResources().getDimensionPixelOffset(R.dimen.partner_logo_size);
        this.view = view;
        image = (ImageView) view.findViewById(R.id.image);
        txtTitle = (TextView) view.findViewById(R.id.txtName);
        txtLink = (TextView) view.findViewById(R.id.txtLink);
    }

    public void bind(final Article item, ImageLoader imageLoader) {

        if (item == null) {
            // INVISIBLE rather than GONE keeps the row's space in the list.
            view.setVisibility(View.INVISIBLE);
        } else if (!currentId.equalsIgnoreCase(item.getId())) {
            // A null or empty id is never stored, so an article with a null id is bound again on
            // every call.
            if (!StringUtil.isNullOrEmpty(item.getId()))
                currentId = item.getId();
            view.setVisibility(View.VISIBLE);

            txtTitle.setText(StringUtil.isNullOrEmpty(item.getTitle()) ? "" : Html.fromHtml(item.getTitle()));
            txtLink.setText(StringUtil.isNullOrEmpty(item.getExternalUrl()) ? "" : item.getExternalUrl());
            // Cleared before loading so the previous partner's logo does not stay visible while
            // the new one arrives.
            image.setImageBitmap(null);
            if (item.getImage() != null) {
                // The size is set on the article's image object before its full URL is read.
                item.getImage().setWidth(imageWidth);
                item.getImage().setHeight(imageHeight);
                imageLoader.displayImage(item.getImage().getFullUrl(), image);
            }
            // Drops the listener left from an earlier article before attaching one for this item.
            view.setOnClickListener(null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && !StringUtil.isNullOrEmpty(item.getExternalUrl())) {
                        String url = item.getExternalUrl();
                        if (!url.startsWith("http"))
                            url = "http://" + url;
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            });
        }
    }
}
