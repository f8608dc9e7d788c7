/*
 * Binds the featured article in the header: an HTML title, the article's full text with scripts
 * stripped, an image load posted to the image view, and a click that reports the article to the
 * Listener. Like the list cell, it skips redrawing when an article with the same id is bound
 * again.
 */
package com.norvilio.app.news;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.model.Article;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Helper class to provide view data.
 */
public class ArticleTopListViewHolder extends BaseListAdapter.ViewHolder {
    private final View view;
    private final ImageView image;
    private final TextView txtTitle;
    /**
     * Not final and checked in bind, since the layout may have no txtText view.
     */
    private TextView txtText;

    private String currentId = "";
    private Context context;

    public ArticleTopListViewHolder(Context context, View view) {
        this.context = context;
        this.view = view;
        this.image = (ImageView) view.findViewById(R.id.image);
        this.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        this.txtText = (TextView) view.findViewById(R.id.txtText);
    }

    public void bind(final Article item, final ImageLoader imageLoader, final ArticleListViewHolder.Listener listener) {
        if (item == null) {
            view.setVisibility(View.INVISIBLE);
        } else if (!currentId.equalsIgnoreCase(item.getId())) {
            if (!StringUtil.isNullOrEmpty(item.getId())) {
                currentId = item.getId();
            }

            view.setVisibility(View.VISIBLE);
            txtTitle.setText(StringUtil.isNullOrEmpty(item.getTitle()) ? "" : Html.fromHtml(item.getTitle()));
            // Body text is set only when present; otherwise the view keeps the text it had.
            if (txtText != null &&
            		!StringUtil.isNullOrEmpty(item.getText())) {
	            // The article's full text is shown here rather than its description; it passes
	            // through ArticleFragment.clearScripts and is trimmed before HTML parsing.
	            String text = ArticleFragment.clearScripts(item.getText()).trim();
	            txtText.setText(Html.fromHtml(text));
            }

               // The clear and the load are posted to the image view, so they run later on the UI
               // thread instead of inside bind; unlike the list cell, no fixed size is written
               // into the image first.
               image.post(new Runnable() {
                  public void run() {
                   image.setImageBitmap(null);
                   if (item.getImage() != null) {
                       imageLoader.displayImage(item.getImage().getUrl(), image);
                   }
               }});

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

	public View getView() {
		return view;
	}

}
