/*
 * Shows one HadithObject as an Arabic card, an English card and a reference line. initViews binds
 * the views, and setupListeners fills the reference and calls bindTexts. readArguments does
 * nothing, so hadith has to be assigned to the field before setupListeners runs. bindTexts rereads
 * the colour, font, size and pref_show_option preferences on every call, so calling it again
 * reapplies them.
 */
package app.detail;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.common.AppDefaults;
import app.ui.base.BaseFragment;
import app.util.AppUtils;

import com.dranonor.asta.muwatta_malik.AppController;
import com.dranonor.asta.muwatta_malik.R;
import com.dranonor.asta.muwatta_malik.entity.HadithObject;

public final class HadithDetailFragment
        extends BaseFragment {
    // values of "pref_show_option"
    private static final int SHOW_BOTH = 0;
    /**
     * The stored values of pref_show_option. Any other value matches no case in bindTexts.
     */
    private static final int SHOW_ARABIC = 1;
    private static final int SHOW_ENGLISH = 2;

    /**
     * Starts null and is read by setupListeners and bindTexts without a null check.
     */
    public HadithObject hadith = null;
    public CardView cvArabic;
    public CardView cvEnglish;
    public AppCompatTextView tvArabic;
    public AppCompatTextView tvEnglish;
    public AppCompatTextView tvReference;

    public HadithDetailFragment() {
        super();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hadith_detail;
    }


    @Override
    public void initViews(View rootView) {
        cvArabic = rootView.findViewById(R.id.cvArabic);
        cvEnglish = rootView.findViewById(R.id.cvEnglish);
        tvArabic = rootView.findViewById(R.id.tvArabic);
        tvEnglish = rootView.findViewById(R.id.tvEnglish);
        tvReference = rootView.findViewById(R.id.tvReference);
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public void onViewsReady() { }

    @Override
    public void setupListeners() {
        // The reference line uses the English typeface and size.
        tvReference.setText(hadith.getReference());
        tvReference.setTypeface(AppUtils.getEnglishTypeface());
        tvReference.setTextSize(AppUtils.getEnglishSize());
        bindTexts();
    }

    public void bindTexts() {
        // A stored colour overrides the default from AppDefaults.defaultArabicColor().
        int arabicColor = AppUtils.getPrefInt("pref_arabic_color", AppDefaults.defaultArabicColor());
        // With a narrator, the narrator gets colorAccent and the rest gets the chosen colour. For
        // example, a 10-character narrator and a 50-character hadith give a 61-character fullText,
        // with [0,10) in accent and [10,61), the joining space included, in arabicColor.
        if (hadith.getNarratedAr().length() > 0) {
            String fullText = hadith.getNarratedAr() + " " + hadith.getHadithAr();
            SpannableString spannableString = new SpannableString(fullText);
            int colorAccent = ContextCompat.getColor(
                    AppController.getInstance().appContext, R.color.colorAccent
            );
            spannableString.setSpan(new ForegroundColorSpan(colorAccent), 0, hadith.getNarratedAr().length(),
                    SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(arabicColor), hadith.getNarratedAr().length(), fullText.length(),
                    SPAN_EXCLUSIVE_EXCLUSIVE);
            // BufferType.SPANNABLE keeps the colour spans attached to the displayed text.
            tvArabic.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            // Without a narrator, the plain text is shown and the colour is applied to the whole
            // view instead of through spans.
            tvArabic.setText(hadith.getHadithAr());
            tvArabic.setTextColor(arabicColor);
        }
        // The typeface and size are applied after either branch, so both layouts get them.
        tvArabic.setTypeface(AppUtils.getArabicTypeface());
        tvArabic.setTextSize(AppUtils.getArabicSize());
        // The English text follows the same narrator/span scheme, with pref_english_color
        // defaulting to AppDefaults.defaultEnglishColor().
        int englishColor = AppUtils.getPrefInt("pref_english_color", AppDefaults.defaultEnglishColor());
        if (hadith.getNarratedEn().length() > 0) {
            String fullText = hadith.getNarratedEn() + " " + hadith.getHadithEn();
            SpannableString spannableString = new SpannableString(fullText);
            int colorAccent = ContextCompat.getColor(
                    AppController.getInstance().appContext, R.color.colorAccent
            );
            spannableString.setSpan(new ForegroundColorSpan(colorAccent), 0, hadith.getNarratedEn().length(),
                    SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(englishColor), hadith.getNarratedEn().length(), fullText.length(),
                    SPAN_EXCLUSIVE_EXCLUSIVE);
            tvEnglish.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            tvEnglish.setText(hadith.getHadithEn());
            tvEnglish.setTextColor(englishColor);
        }
        tvEnglish.setTypeface(AppUtils.getEnglishTypeface());
        tvEnglish.setTextSize(AppUtils.getEnglishSize());
        int showOption = AppUtils.getPrefInt("pref_show_option", SHOW_BOTH);
        // An unrecognised stored value matches no case and leaves both cards' visibility as it
        // was.
        switch (showOption) {
            case SHOW_BOTH:
                cvArabic.setVisibility(View.VISIBLE);
                cvEnglish.setVisibility(View.VISIBLE);
                break;
            case SHOW_ARABIC:
                cvArabic.setVisibility(View.VISIBLE);
                cvEnglish.setVisibility(View.GONE);
                break;
            case SHOW_ENGLISH:
                cvArabic.setVisibility(View.GONE);
                cvEnglish.setVisibility(View.VISIBLE);
                break;
        }
    }
}
