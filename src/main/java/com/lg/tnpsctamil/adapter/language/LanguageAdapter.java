/*
 * Shows the available languages in a RecyclerView using adapter_language rows, each with a title,
 * a description and a remote logo loaded by Glide. Tapping a row stores that language in shared
 * preferences under "SelectedLanguage" and then starts GradeActivity_ with a plain Intent. That
 * Intent carries no extras, so the selection travels as the stored preference.
 */
package com.lg.tnpsctamil.adapter.language;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.GradeActivity_;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGSharedPreferences;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

    private static final String TAG = LanguageAdapter.class.getName();
    private Activity activity;
    private List<com.lg.tnpsctamil.pojos.response.LanguageResponse.Language> languageList;

    public LanguageAdapter(Activity activity, List<Language> languageList) {
        this.activity = activity;
        this.languageList = languageList;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.adapter_language, parent, false);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {

        Language language = languageList.get(position);

        holder.title.setText(LGTools.fromHtml(language.getTitle()));
        holder.description.setText(LGTools.fromHtml(language.getDescription()));

        // Glide.with(activity) ties the request to the activity's lifecycle; loading into the same
        // ImageView on rebind replaces the request left over from the row's previous language.
        Glide.with(activity).load(language.getLogo_url()).into(holder.logourl);

        // Reattached on each bind so that a recycled holder reports the language at its current
        // position.
        setClickListener(holder, language);

    }

    private void setClickListener(LanguageViewHolder holder, final Language language) {
        holder.linearItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Written before startActivity, so the value is in place when GradeActivity_ is
                // started.
                LGSharedPreferences.setResponsePreference(language, "SelectedLanguage");

                Intent i = new Intent(activity, GradeActivity_.class);
                activity.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows; two languages, for example, give 2.
        return (languageList != null && !languageList.isEmpty() ? languageList.size() : 0);
    }

}
