/*
 * Fills a promotion card with one entry of ConfigData.listMAObject: its name, short description,
 * rating, download count and an icon loaded through Glide. The card can be in the activity's own
 * layout or in a view passed in. View ids are resolved by name through FindID, so the layout needs
 * views named txt_title_app, txt_shortdes_app, btn_ad_call_to_action, icon_ads, tv_number_rating
 * and tv_install_app. The install button opens the store page for the entry's package via
 * FindID.launchToMarketAppPro. Both methods read the shared static list, so it must be filled
 * before either runs.
 */
package com.lornelix.dualapp.more;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelix.dualapp.start.ConfigData;
import com.lornelix.dualapp.start.FindID;

public class GeneralMoreApp {

    /**
     * Nothing in this class changes this value, so both methods always show the first list entry.
     */
    private static int index = 0;

    /**
     * Looks up views in the activity's content view. A missing view, or a null or empty list,
     * throws inside the try below; the exception is logged and the card stays partly filled.
     */
    public static void showMoreAppBottom(final Activity activity) {
        TextView tvTitleApp = activity.findViewById(FindID.findViewId(activity, "txt_title_app"));
        TextView tvShortDesApp = activity.findViewById(FindID.findViewId(activity, "txt_shortdes_app"));
        Button btn_ad_call_to_action = activity.findViewById(FindID.findViewId(activity, "btn_ad_call_to_action"));
        ImageView icon_ads = activity.findViewById(FindID.findViewId(activity, "icon_ads"));
        TextView tvNumberRating = activity.findViewById(FindID.findViewId(activity, "tv_number_rating"));
        TextView tvTotalDownload = activity.findViewById(FindID.findViewId(activity, "tv_install_app"));

        try {
            Log.e("ActionMA", ConfigData.listMAObject.get(index).getName() + "......" + ConfigData.listMAObject.get(index).getPkm());
            tvTitleApp.setText(ConfigData.listMAObject.get(index).getName());
            tvShortDesApp.setText(ConfigData.listMAObject.get(index).getDes());
            tvNumberRating.setText(ConfigData.listMAObject.get(index).getmNumberRate());
            tvTotalDownload.setText(ConfigData.listMAObject.get(index).getmTotalDownload());
            btn_ad_call_to_action.setText("Install");
            Glide.with(activity).load(ConfigData.listMAObject.get(index).getLinkIcon()).into(icon_ads);

            btn_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("showMoreAppBottom", "onClick_btn_ad_call_to_action ");
                    // The list is read again when the button is tapped, so the package used is
                    // whatever sits at index at that moment.
                    FindID.launchToMarketAppPro(activity, ConfigData.listMAObject.get(index).getPkm());
                }
            });
        } catch (Exception e) {

            Log.e("showMoreAppBottom", "Exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Searches the given view but still passes the activity to FindID to resolve names. A null or
     * empty list returns early with nothing filled. There is no try block here, so a missing view
     * throws to the caller.
     */
    public static void showMoreAppDialog(final Activity activity, View view) {
        TextView tvTitleApp = view.findViewById(FindID.findViewId(activity, "txt_title_app"));
        TextView tvShortDesApp = view.findViewById(FindID.findViewId(activity, "txt_shortdes_app"));
        Button btn_ad_call_to_action = view.findViewById(FindID.findViewId(activity, "btn_ad_call_to_action"));
        ImageView icon_ads = view.findViewById(FindID.findViewId(activity, "icon_ads"));
        TextView tvNumberRating = view.findViewById(FindID.findViewId(activity, "tv_number_rating"));
        TextView tvTotalDownload = view.findViewById(FindID.findViewId(activity, "tv_install_app"));
        if(ConfigData.listMAObject==null || ConfigData.listMAObject.size()==0){
            return;
        }
        Log.e("ActionMA", ConfigData.listMAObject.get(index).getName() + "......" + ConfigData.listMAObject.get(index).getPkm());
        tvTitleApp.setText(ConfigData.listMAObject.get(index).getName());
        tvShortDesApp.setText(ConfigData.listMAObject.get(index).getDes());
        tvNumberRating.setText(ConfigData.listMAObject.get(index).getmNumberRate());
        tvTotalDownload.setText(ConfigData.listMAObject.get(index).getmTotalDownload());
        btn_ad_call_to_action.setText("Install");
        Glide.with(activity).load(ConfigData.listMAObject.get(index).getLinkIcon()).into(icon_ads);

        btn_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("showMoreAppBottom", "onClick_btn_ad_call_to_action ");
                FindID.launchToMarketAppPro(activity, ConfigData.listMAObject.get(index).getPkm());
            }
        });
    }
}
