/*
 * Lists test packs in rows inflated from adapter_test_packs. Each row shows the pack title, the
 * exam logo through LGSupport's circular image or text helper, and the exam card image. Tapping a
 * row opens TestActivity_ with the pack attached under the key TestPackItem. The listener is set
 * on every bind, replacing the one left from the holder's previous item.
 */
package com.lg.tnpsctamil.adapter.testpacks;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.TestActivity_;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPack;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

public class TestPacksAdapter extends RecyclerView.Adapter<TestPacksViewHolder> {

    private static final String TAG = TestPacksAdapter.class.getName();


    private Activity activity;
    private List<TestPack> testPackList;

    public TestPacksAdapter(Activity activity, List<TestPack> testPackList) {
        this.activity = activity;
        this.testPackList = testPackList;
    }

    @Override
    public TestPacksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_test_packs, parent, false);
        return new TestPacksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestPacksViewHolder holder, int position) {
        final TestPack testPack = testPackList.get(position);
        final String testPackTitle = testPack.getTitle();
        final String logoUrl = testPack.getExam().getLogo_url();

        holder.testPackTitle.setText(LGTools.fromHtml(testPackTitle));
        // The helper gets both the logo ImageView and the logo TextView, plus the URL and the
        // title. Which of the two gets filled is left to LGSupport.
        LGSupport.checkAndSetImageCircular(holder.logoImage, holder.logoText, logoUrl, testPackTitle, activity);
        LGSupport.setImage(holder.cardImage, testPack.getExam().getCard_url(), activity);

        setClickListener(holder, testPack);
    }

    private void setClickListener(TestPacksViewHolder holder, final TestPack testPack){
        holder.linearItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole TestPack goes along as an extra, and TestActivity_ must read it back
                // under the same key.
                Intent intent = new Intent(activity, TestActivity_.class);
                intent.putExtra("TestPackItem", testPack);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return (testPackList != null && !testPackList.isEmpty()) ? testPackList.size() : 0;
    }
}
