/*
 * First selection screen: after checking connectivity, listening for network changes and logging
 * the view, it requests all servers from GeneralApiCalls, passing itself along. It shows the
 * Language entries it receives through setResponse in a two-column grid. The toolbar has no up
 * arrow, and back must be pressed twice within ten seconds to leave the app.
 */
package com.lg.tnpsctamil.activity;

import android.os.Handler;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.adapter.language.LanguageAdapter;
import com.lg.tnpsctamil.apicalls.GeneralApiCalls;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.LanguageResponse;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.NetworkUtil;
import com.lg.tnpsctamil.utils.LGIntentUtils;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_language)
@Fullscreen
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_ACTION_BAR_OVERLAY})
public class LanguageActivity extends BaseActivity {

    static final String TAG = LanguageActivity.class.getName();
    @ViewById(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bean
    LGAnalyticsTools lgAnalyticsTools;
    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.title)
    TextView toolBarTitle;
    // Stays true for ten seconds after the first back press, and onBackPressed exits the app while
    // it is set.
    boolean isBackPressed = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    public void init() {
        LGTools.checkInternetStatus(this);
        NetworkUtil.setOnNetworkChangeListener(this);
        lgAnalyticsTools.reportPageViews(this, "Language List");
        setToolbar();
        GeneralApiCalls.getAllServers(this);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        // No up arrow is shown here, so the toolbar acts only as a title bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");
        toolBarTitle.setText("Choose language of study");
        LGSupport.checkLogin(this);
    }

    public void setResponse(LanguageResponse languageResponse){
        // Null or empty data leaves the grid without an adapter, so nothing is shown and no retry
        // is made from here.
        if(languageResponse != null && languageResponse.getData() != null && !languageResponse.getData().isEmpty()){
            setAdapter(languageResponse.getData());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // After the event is logged, the press goes through the same double-press exit
                // logic as the back key.
                lgAnalyticsTools.reportEvents(LanguageActivity.this, getString(R.string.event_HomeButton),
                        getString(R.string.action_BackPressed), "home button clicked");
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void setAdapter(List<Language> languageList) {
        // Two columns: with five languages the grid fills rows of two, two and one.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));

        LanguageAdapter adapter = new LanguageAdapter(this, languageList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        if(isBackPressed) {
            LGIntentUtils.exitApplication(this);
        }
        else{
            isBackPressed = true;
            LGTools.showToast("Press again to exit");
            // Example: pressing back and then again 3 s later exits. Waiting 11 s instead lets the
            // delayed reset clear the flag, so the second press only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 10000);
        }
    }
}
