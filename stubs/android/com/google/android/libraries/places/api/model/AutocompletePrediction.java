/* Stand-in for the Google Places SDK's AutocompletePrediction, which is not served; just the
 * members the app calls. The given style marks the part of the text that matched the query. */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String fullText;
    private final int matchStart;
    private final int matchEnd;

    /** matchStart/matchEnd are offsets of the matched query in fullText, which starts with primaryText. */
    public AutocompletePrediction(String placeId, String primaryText, String fullText, int matchStart, int matchEnd) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
        this.matchStart = matchStart;
        this.matchEnd = matchEnd;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle style) {
        return styled(primaryText, style);
    }

    public SpannableString getFullText(CharacterStyle style) {
        return styled(fullText, style);
    }

    private SpannableString styled(String text, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        int end = Math.min(matchEnd, text.length());
        if (style != null && matchStart < end) {
            spannable.setSpan(CharacterStyle.wrap(style), matchStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
