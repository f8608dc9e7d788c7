/*
 * Shows a fixed partners layout inflated from resources, with no data loading.
 */
package com.norvilio.app.partners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;

public class PartnerStaticListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout_* attributes are not
        // applied against the container.
        return inflater.inflate(R.layout.fr_partners_static_list,null);
    }

}
