/*
 * Shows a list of latest games in an AlertDialog as a mortar popup. show builds the dialog through
 * getAlertDialog and passes it a Callback that clears mDialog and reports the close flag to the
 * presenter. A ListView filled by the inner adapter shows one row per game title. mDialog doubles
 * as the showing flag: show sets it, and the close callback or dismiss clears it.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syterix.playmama.R;
import com.syterix.playmama.data.db.datas.LatestGames;

import java.util.List;

import mortar.Popup;
import mortar.PopupPresenter;

public class LatestExercisesPopup implements Popup<LatestGamesPopupData, Boolean> {

    /**
     * Context returned by getContext, which inflates the layouts and builds the dialog.
     */
    private final Context mContext;
    /**
     * Non-null only between show and either the close callback or dismiss; isShowing reads this.
     */
    private AlertDialog mDialog;

    public LatestExercisesPopup(Context context) {
        mContext = context;
    }

    @Override
    public void show(LatestGamesPopupData data, boolean withFlourish, final PopupPresenter<LatestGamesPopupData, Boolean> presenter) {
        // The callback receives true from the Continue button or false from a cancel, and passes
        // that flag on to the presenter's onDismissed.
        mDialog = getAlertDialog(data.mLatestGames, new Callback() {
            @Override
            public void close(boolean withFlourish) {
                mDialog = null;
                presenter.onDismissed(withFlourish);
            }
        });
        mDialog.show();
    }

    @Override
    public boolean isShowing() {
        return mDialog != null;
    }

    @Override
    public void dismiss(boolean withFlourish) {
        // Call only while isShowing is true, since mDialog is dereferenced here. Closing this way
        // goes through neither the button nor the cancel listener, so onDismissed is not called
        // from this path.
        mDialog.dismiss();
        mDialog = null;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public AlertDialog getAlertDialog(List<LatestGames> data, final Callback callback) {
        // With a null root the attach flag has no effect, and the inflated layout root is returned
        // as the dialog's view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bhm_latestexercises_popup_layout, null, true);
        ListView listView = (ListView) view.findViewById(R.id.bhm_latest_exercises_popup_listview);
        LatestExerciseAdapter adapter = new LatestExerciseAdapter(getContext(), data);
        listView.setAdapter(adapter);
        final AlertDialog dialog =
                new AlertDialog.Builder(getContext())
                        .setView(view)
                        .setPositiveButton(R.string.button_continue, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button reports a close with true; back or a touch
                                // outside reports it with false.
                                callback.close(true);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.close(false);
                            }
                        })
                        .create();
        // Must come after create(), which builds the dialog object, and before show(), because
        // window features can only be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Adapter over the list passed to getAlertDialog; it reads that list directly, so the list
     * must be non-null.
     */
    private final class LatestExerciseAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<LatestGames> mData;

        public LatestExerciseAdapter(Context context, List<LatestGames> data) {
            mInflater = LayoutInflater.from(context);
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the game's own id as the row id.
            return mData.get(position).id;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and only a null convertView inflates a new row.
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.bhm_latestexercises_popup_item_layout, parent, false);

            LatestGames item = mData.get(position);
            TextView title = (TextView) convertView.findViewById(R.id.bhm_latestexercises_popup_item_title_textview);
            TextView view = (TextView) convertView.findViewById(R.id.bhm_latestexercises_popup_item_message_textview);
            title.setText(item.title);
            return convertView;
        }
    }

    /**
     * Links the dialog's listeners to whoever called getAlertDialog, so the dialog does not depend
     * on a presenter directly.
     */
    public interface Callback {
        void close(boolean withFlourish);
    }
}
