/*
 * Always targets AcMatchLarge and passes only the match id, under AcMatch's EXTRA_ID; a null match
 * adds no extra.
 */
package com.norvilio.app.activities;

import android.app.Activity;
import android.content.Intent;

import com.fenrinex.core.opta.model.Match;

public class AcMatchLarge extends AcMatch {

    public static Intent create(Activity parent, Match match) {

        Intent intent = new Intent(parent, AcMatchLarge.class);

        if (match != null)
            intent.putExtra(EXTRA_ID, match.getId());

        return intent;

    }

}
