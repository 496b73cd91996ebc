/*
 * UI helpers shared by activities: Glide image loading into ImageViews, a coloured circular text
 * badge shown in place of a missing image, a failure-state display, and a toolbar login button
 * whose visibility follows the user stored in preferences. checkLogin reads the ActiveUser JSON
 * saved through LGSharedPreferences.setResponsePreference and copies it into LGConstant.activeUser
 * before deciding whether to show the button.
 */
package com.lg.tnpsctamil.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.LoginActivity_;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.common.LGApplication;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;

public class LGSupport {

    /**
     * Glide loads asynchronously, so the drawable is checked only once, 5000 ms later; if it is
     * still empty, the image is hidden and textView shows displayText on a green circle instead.
     */
    public static void checkAndSetImageCircular(final ImageView imageView, final TextView textView, String url, final String displayText, final Activity activity) {
        Glide.with(activity).asBitmap().load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fall back to a text circle if no image was loaded after 5 seconds
                if (imageView.getDrawable() == null) {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    LGSupport.makeCircularImageText(textView, displayText, R.color.green);
                }
            }
        }, 5000);
    }

    public static void setImage(ImageView imageView, String url, final Activity activity) {
        Glide.with(activity).asBitmap().load(url)
                .apply(RequestOptions.noTransformation()
                        .placeholder(activity.getResources().getDrawable(R.mipmap.app_icon)))
                .into(imageView);
    }

    /**
     * The circular_text_view background must inflate as a GradientDrawable, because it is cast to
     * one to recolour the shape; colour is a colour resource id, not a colour value.
     */
    public static void makeCircularImageText(TextView textView, String text, int colour) {
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.circular_text_view);
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        textView.setTextColor(LGApplication.getContext().getResources().getColor(R.color.black_semi_transparent));
        drawable.setColor(LGApplication.getContext().getResources().getColor(colour));
    }

    public static void setFailureValue(final TextView text, final ImageView imageView, final String message, final int imageResId, final Activity activity) {
        text.setText(message);
        // Loads imageResId and shows the failure drawable as the placeholder until that image
        // arrives.
        Glide.with(activity).load(imageResId)
                .apply(RequestOptions.noTransformation()
                        .placeholder(R.drawable.failure))
                .into(imageView);
    }

    public static void checkLogin(Activity activity) {
        // Reloaded from preferences on each call, so LGConstant.activeUser reflects whatever was
        // last saved under ActiveUser, or null when nothing was saved.
        User activeUserTemp = (User) LGSharedPreferences.getResponsePreference(User.class, "ActiveUser");
        if (activeUserTemp != null) {
            LGConstant.activeUser = activeUserTemp;
        } else {
            LGConstant.activeUser = null;
        }
        // The activity's layout must contain a Button with id toolbarButton, otherwise setText
        // throws a NullPointerException.
        Button loginButton = activity.findViewById(R.id.toolbarButton);
        loginButton.setText("Login");

        if(LGConstant.activeUser==null){
            loginButton.setVisibility(View.VISIBLE);
        }else{
            loginButton.setVisibility(View.GONE);

        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen
                Intent loginIntent = new Intent(activity, LoginActivity_.class);
                activity.startActivity(loginIntent);
            }
        });
    }
}
