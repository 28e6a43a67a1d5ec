/*
 * Shows a list of languages in a RecyclerView with at most one row highlighted. setLanguages()
 * replaces the rows and selectLanguage() looks up a row by shortcode; both call
 * notifyDataSetChanged(), so every visible row is rebound. onBindViewHolder() fills each row from
 * its LanguageSetData and styles it by comparing its position with selectedPosition, while
 * onCreateViewHolder() inflates the row layout and builds its binding by hand.
 */
package ui.languageselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.alratia.xpresso.databinding.ItemLanguageSelectBinding;

import com.google.android.material.card.MaterialCardView;
import com.alratia.xpresso.data.model.languagesetresponse.LanguageSetData;
import com.alratia.xpresso.global.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.listeners.ItemClickListener;

import app.questionset.NavigationCallbacks;

import androidx.core.content.res.ResourcesCompat;

import app.extensions.ViewClickBinder;

import java.util.ArrayList;
import java.util.Iterator;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;

public final class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten by each onCreateViewHolder() call, so it holds only the latest row's binding;
     * each holder keeps its own views.
     */
    public ItemLanguageSelectBinding binding;
    public final Context context;
    public final NavigationCallbacks callback;
    /**
     * Owned by the adapter; setLanguages() copies elements into it instead of keeping the caller's
     * list.
     */
    public final ArrayList languages;
    /**
     * -1 means no selection; since positions start at 0, no row gets the highlighted style.
     */
    public int selectedPosition;

    public LanguageAdapter(Context context, NavigationCallbacks callback) {
        this.context = context;
        this.callback = callback;
        this.languages = new ArrayList();
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        int position2 = position;
        // The row's position is fixed into the click listener at bind time; it stays current
        // because setLanguages() and selectLanguage() both rebind all rows.
        ItemClickListener listener = new ItemClickListener(this, position, 2);
        ViewClickBinder.bind(holder.mainLayout, listener);
        ArrayList languages = this.languages;
        String shortcode = ((LanguageSetData) languages.get(position)).getShortcode();
        AppCompatTextView shortCodeText = holder.shortCodeText;
        shortCodeText.setText(shortcode);
        String name = ((LanguageSetData) languages.get(position)).getName();
        TextView nameText = holder.nameText;
        nameText.setText(name);
        int selected = this.selectedPosition;
        Context context = this.context;
        // Both branches set font, text colour and background, since holders are recycled: a row
        // bound after a highlighted one would otherwise keep its highlight. Selected rows show
        // bold, white text on splash_bg_color; others show light, splash_bg_color text on white.
        if (position2 == selected) {
            nameText.setTypeface(ResourcesCompat.getFont(context, R.font.gotham_ssm_bold));
            shortCodeText.setTextColor(ContextCompat.getColor(context, R.color.white));
            shortCodeText.setBackgroundColor(ContextCompat.getColor(context, R.color.splash_bg_color));
        } else {
            nameText.setTypeface(ResourcesCompat.getFont(context, R.font.gotham_light));
            shortCodeText.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            shortCodeText.setTextColor(ContextCompat.getColor(context, R.color.splash_bg_color));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_select, parent, false);
        // i tracks the ID being looked up, so the exception below names the first missing view;
        // for example, if tvLanguageName is absent, the message ends with its resource name.
        int i = R.id.cvLanguage;
        MaterialCardView cvLanguage = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cvLanguage);
        if (cvLanguage != null) {
            ConstraintLayout root = (ConstraintLayout) inflate;
            i = R.id.tvLanguageName;
            AppCompatTextView tvLanguageName = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLanguageName);
            if (tvLanguageName != null) {
                i = R.id.tvLanguageShortCode;
                AppCompatTextView tvLanguageShortCode = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLanguageShortCode);
                if (tvLanguageShortCode != null) {
                    // The inflated root serves both as the binding's root and as its mainLayout.
                    this.binding = new ItemLanguageSelectBinding(root, cvLanguage, root, tvLanguageName, tvLanguageShortCode);
                    ItemLanguageSelectBinding itemLanguageSelectBinding = this.binding;
                    if (itemLanguageSelectBinding != null) {
                        return new LanguageViewHolder(itemLanguageSelectBinding);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("itemLanguageSelectBinding");
                    throw null;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    public final void setLanguages(ArrayList languageList) {
        Intrinsics.checkNotNullParameter(languageList, "languageList");
        ArrayList languages = this.languages;
        languages.clear();
        languages.addAll(languageList);
        notifyDataSetChanged();
    }

    public final void selectLanguage(String languageCode) {
        Object item;
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        ArrayList languages = this.languages;
        Iterator iterator = languages.iterator();
        // Linear search for the first language whose shortcode matches, ignoring case; item stays
        // null when none does.
        while (true) {
            if (iterator.hasNext()) {
                item = iterator.next();
                if (StringsKt.equals(((LanguageSetData) item).getShortcode(), languageCode, true)) {
                    break;
                }
            } else {
                item = null;
                break;
            }
        }
        // Example: shortcodes EN, ES and input "es" give 1; input "fr" leaves item null, whose
        // indexOf is -1, so no row is highlighted.
        this.selectedPosition = languages.indexOf(item);
        notifyDataSetChanged();
    }
}
