/*
 * Shows a scrolling list of partner entries, each with a name, a link text and a logo, and opens
 * an entry's link when it is tapped. The adapter reads partner ids from an integer array resource.
 * It turns each id into a Partner using the outer class's name, URL and logo lookups, which is why
 * it is an inner class. Rows slide in from the bottom: a layout animation staggers the first pass,
 * and the adapter remembers which positions it has already animated.
 */
package com.norvilio.app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.utils.StringUtil;

import java.util.HashSet;

public class SettingsPartnersLayout extends LinearLayout {
    /**
     * Ids as stored in R.array.parners. Both lookup switches match on these values, and an id not
     * listed there gets an empty name and URL.
     */
    private static final int PARTNER_QANTAS = 1;
    private static final int PARTNER_CONTINENTAL = 2;
    private static final int PARTNER_HYUNDAI = 3;
    private static final int PARTNER_WESTFIELD = 4;
    private static final int PARTNER_NATIONAL_AUSTRALIA_BANK = 5;
    private static final int PARTNER_FOXTEL = 7;
    private static final int PARTNER_FOX_SPORTS = 8;
    private static final int PARTNER_SBS = 9;
    private static final int PARTNER_TELSTRA = 10;
    private static final int PARTNER_AIA = 11;
    private static final int PARTNER_TAB_COM = 12;
    private static final int PARTNER_AUSTRALIAN_SPORTS_COMMISSION = 13;

    private final ListView partnersList;

    private final Animation animation;

    public SettingsPartnersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.settings_partners_view, this);

        // The click listener below reads items back from this same adapter by position.
        final PartnersAdapter adapter = new PartnersAdapter(context, R.layout.partner_list_item);

        partnersList = (ListView) findViewById(R.id.list);

        partnersList.setAdapter(adapter);
        partnersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Partner partner = adapter.getItem(pos);
                // Entries without a URL, including ids that no lookup matched, ignore taps instead
                // of parsing an empty string.
                if (partner != null && !StringUtil.isNullOrEmpty(partner.url)) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(partner.url)));
                }
            }
        });

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);

        // The LayoutAnimationController delay is a fraction of the animation's duration per child.
        // With 0.1, the fourth visible row (index 3) starts at 0.3 of the duration.
        partnersList.setLayoutAnimation(
                new LayoutAnimationController(animation, 0.1f));
    }

    /**
     * Holds one row's values. Each Partner is filled once in the adapter constructor, and no code
     * here changes it afterwards.
     */
    private class Partner {

        public String name;
        public String url;
        public int logoResId;

        public Partner(String name, String url, int logoResId) {
            this.name = name;
            this.url = url;
            this.logoResId = logoResId;
        }
    }

    public class PartnersAdapter extends ArrayAdapter<Partner> {

        private final Context context;

        /**
         * Gains one entry per first-seen position and is never cleared. A position that scrolls
         * out and back in therefore appears without the animation.
         */
        private HashSet<Integer> animatedPositions = new HashSet<Integer>();

        public PartnersAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            this.context = context;

            // Each add goes through ArrayAdapter, so the list keeps the array's order.
            int[] partnerList = context.getResources().getIntArray(R.array.parners);
            for (int id : partnerList) {
                add(new Partner(getPartnerName(id), getPartnerUrl(id), getPartnerLogo(id)));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // Recycled rows are reused as they come, and each field below is set again on every
            // call. This keeps stale data from an earlier position from showing.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.partner_list_item, null);
            }

            // The first time a position is drawn, its row gets the slide-in animation; later binds
            // of the same position skip it.
            if (!animatedPositions.contains(position)) {
                animatedPositions.add(position);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
            }

            Partner partner = getItem(position);

            TextView txtName = (TextView) view.findViewById(R.id.txtName);
            txtName.setText(partner.name);

            TextView txtLink = (TextView) view.findViewById(R.id.txtLink);
            txtLink.setText(partner.url);

            ImageView ivLogo = (ImageView) view.findViewById(R.id.image);
            ivLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivLogo.setImageResource(partner.logoResId);

            // The separator at the top of each row is hidden for every row in this list.
            view.findViewById(R.id.topLine).setVisibility(View.GONE);

            return view;
        }
    }

    private String getPartnerName(int id) {
        int rid = -1;
        switch (id) {
            case PARTNER_QANTAS:
                rid = R.string.partner_qantas;
                break;
            case PARTNER_CONTINENTAL:
                rid = R.string.partner_continental;
                break;
            case PARTNER_HYUNDAI:
                rid = R.string.partner_hyundai;
                break;
            case PARTNER_WESTFIELD:
                rid = R.string.partner_westfield;
                break;
            case PARTNER_NATIONAL_AUSTRALIA_BANK:
                rid = R.string.partner_nab;
                break;
            case PARTNER_FOXTEL:
                rid = R.string.partner_foxtel;
                break;
            case PARTNER_FOX_SPORTS:
                rid = R.string.partner_fox_sports;
                break;
            case PARTNER_SBS:
                rid = R.string.partner_sbs;
                break;
            case PARTNER_TELSTRA:
                rid = R.string.partner_telstra;
                break;
            case PARTNER_AIA:
                rid = R.string.partner_aia;
                break;
            case PARTNER_TAB_COM:
                rid = R.string.partner_tab;
                break;
            case PARTNER_AUSTRALIAN_SPORTS_COMMISSION:
                rid = R.string.partner_asc;
                break;
        }
        // Resource ids are positive, so the default -1 means no match and yields an empty string
        // without a resource lookup.
        return rid > 0 ? getContext().getString(rid) : "";
    }

    private String getPartnerUrl(int id) {
        int rid = -1;
        switch (id) {
            case PARTNER_QANTAS:
                rid = R.string.partner_qantas_url;
                break;
            case PARTNER_CONTINENTAL:
                rid = R.string.partner_continental_url;
                break;
            case PARTNER_HYUNDAI:
                rid = R.string.partner_hyundai_url;
                break;
            case PARTNER_WESTFIELD:
                rid = R.string.partner_westfield_url;
                break;
            case PARTNER_NATIONAL_AUSTRALIA_BANK:
                rid = R.string.partner_nab_url;
                break;
            case PARTNER_FOXTEL:
                rid = R.string.partner_foxtel_url;
                break;
            case PARTNER_FOX_SPORTS:
                rid = R.string.partner_fox_sports_url;
                break;
            case PARTNER_SBS:
                rid = R.string.partner_sbs_url;
                break;
            case PARTNER_TELSTRA:
                rid = R.string.partner_telstra_url;
                break;
            case PARTNER_AIA:
                rid = R.string.partner_aia_url;
                break;
            case PARTNER_TAB_COM:
                rid = R.string.partner_tab_url;
                break;
            case PARTNER_AUSTRALIAN_SPORTS_COMMISSION:
                rid = R.string.partner_asc_url;
                break;
        }
        // Uses the same fallback as the name lookup. An unmatched id gives an empty URL, which the
        // click handler treats as no link.
        return rid > 0 ? getContext().getString(rid) : "";
    }

    private int getPartnerLogo(int id) {
        return -1;
    }
}
